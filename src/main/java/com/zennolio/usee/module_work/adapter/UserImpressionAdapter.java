/*
 * Builds one TextView per impression tag for a TaoFlowLayout, showing the tag name and its count
 * when above one, in white text on a background that ShapeBackGround makes from the tag's colour.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.StringUtil;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.ShapeBackGround;
import com.zennolio.usee.module_work.view.flow.TagAdapter;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.List;

public class UserImpressionAdapter<T> extends TagAdapter {
    private GradientDrawable drawable;
    private Context context;

    public UserImpressionAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
        drawable = new GradientDrawable();
    }

    @Override
    public View getView(TaoFlowLayout parent, int position, Object object) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_impression_item, null);
        // Items are taken as OtherImpressTagsBean whatever the raw list holds, so any other
        // element type throws ClassCastException here.
        AnchorInformationEntity.DataBean.OtherImpressTagsBean dataBean = (AnchorInformationEntity.DataBean.OtherImpressTagsBean) object;
        TextView tv_user_impression = (TextView) view.findViewById(R.id.tv_user_impression);
        tv_user_impression.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));

        int count = dataBean.getCount();
        String tag = dataBean.getEnName();
        // Two spaces separate name and count: "Funny" with count 3 shows "Funny  3", while counts
        // of 0 or 1 show only the name.
        if (count > 1) tag += ("  " + count);
        tv_user_impression.setText(tag);

        // The colour string passes through StringUtil.filterEmptyChar before
        // ShapeBackGround.setSelfImpressBackGround turns it into the drawable.
        GradientDrawable gradientDrawable = ShapeBackGround.setSelfImpressBackGround(StringUtil.filterEmptyChar(dataBean.getColor()));
        tv_user_impression.setBackgroundDrawable(gradientDrawable);

        return view;
    }
}
