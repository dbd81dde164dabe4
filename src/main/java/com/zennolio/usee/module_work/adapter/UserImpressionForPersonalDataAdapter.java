/*
 * Builds impression tag views for a personal data page: the tag name plus its count when above
 * one, drawn in white on a rounded background filled with the tag's own colour.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.StringUtil;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.flow.TagAdapter;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.List;

public class UserImpressionForPersonalDataAdapter<T> extends TagAdapter {
    /**
     * Holds the drawable of the most recently built tag; getView replaces it on every call.
     */
    private GradientDrawable gradientDrawable;//圆角代码生成器
    private GradientDrawable drawable;
    private Context context;

    public UserImpressionForPersonalDataAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(TaoFlowLayout parent, int position, Object object) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_impression_item, null);
        AnchorInformationEntity.DataBean.OtherImpressTagsBean dataBean = (AnchorInformationEntity.DataBean.OtherImpressTagsBean) object;
        TextView tv_user_impression = (TextView) view.findViewById(R.id.tv_user_impression);
        // This colour is overwritten with white further down, but parseColor still runs here, so
        // an invalid colour string throws before the view is built.
        tv_user_impression.setTextColor(Color.parseColor(StringUtil.filterEmptyChar(dataBean.getColor())));

        int count = dataBean.getCount();
        String tag = dataBean.getEnName();
        // Same label rule as the other impression adapter: count 2 gives "name  2", while counts
        // up to 1 show the name alone.
        if (count > 1) tag += ("  " + count);
        tv_user_impression.setText(tag);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(36);//设置圆角大小
        gradientDrawable.setColor(Color.parseColor(StringUtil.filterEmptyChar(dataBean.getColor())));//设置颜色
        tv_user_impression.setTextColor(Color.parseColor("#FFFFFF"));
        tv_user_impression.setBackground(gradientDrawable);

        return view;
    }
}
