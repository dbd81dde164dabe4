/*
 * A TagAdapter for TaoFlowLayout that turns each self-impression tag into a rounded label. The
 * label shows the tag's English name in white text over a background of the tag's own color.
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

public class SelfAssessmentAdapter<T> extends TagAdapter {
    private Context context;
    private GradientDrawable gradientDrawable;
    private GradientDrawable drawable;

    public SelfAssessmentAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(TaoFlowLayout parent, int position, Object object) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_impression_item, null);
        AnchorInformationEntity.DataBean.SelfImpressTagsBean dataBean = (AnchorInformationEntity.DataBean.SelfImpressTagsBean) object;
        TextView tv_user_impression = view.findViewById(R.id.tv_user_impression);
        // Color.parseColor throws IllegalArgumentException if the filtered color string is not a
        // valid color. The text color set here is replaced by white a few lines below, so the tag
        // color ends up only in the background.
        tv_user_impression.setTextColor(Color.parseColor(StringUtil.filterEmptyChar(dataBean.getColor())));
        String tag = dataBean.getEnName();
        tv_user_impression.setText(tag);

        // A new drawable is made for every view. The field only keeps the drawable from the most
        // recent call.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(36);
        gradientDrawable.setColor(Color.parseColor(StringUtil.filterEmptyChar(dataBean.getColor())));
        //文本颜色
        tv_user_impression.setTextColor(Color.parseColor("#FFFFFF"));
        //背景
        tv_user_impression.setBackground(gradientDrawable);
        return view;
    }
}
