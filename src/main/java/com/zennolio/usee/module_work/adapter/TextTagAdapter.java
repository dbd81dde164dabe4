/*
 * Builds one rounded, bordered TextView per impression tag for a TaoFlowLayout, showing the tag
 * name and colouring it from the tag's colour string: filled with white text when the tag is
 * selected, outlined with coloured text otherwise.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.ImpressTagEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.flow.TagAdapter;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.List;

public class TextTagAdapter extends TagAdapter<ImpressTagEntity> {
    /**
     * Replaced with a new drawable on every getView call, so it only ever holds the background of
     * the most recently built tag.
     */
    private GradientDrawable gradientDrawable;//圆角代码生成器
    private Context context;

    public TextTagAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(TaoFlowLayout parent, int position,  ImpressTagEntity dataBean) {
        // Inflated with a null parent, so layout attributes on the root of tag_text are not
        // applied by the inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_text, null);
        TextView tag_textView = (TextView) view.findViewById(R.id.tag_textView);
        tag_textView.setText(dataBean.getEnName());
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(36);//设置圆角大小
        // Color.parseColor throws IllegalArgumentException for a missing or malformed colour, so
        // every tag needs a valid string such as "#FF6600".
        gradientDrawable.setStroke(2, Color.parseColor(dataBean.getColor()));//设置边框大小与颜色
        if (dataBean.isSelector()){
            gradientDrawable.setColor(Color.parseColor(dataBean.getColor()));//设置颜色
            tag_textView.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            gradientDrawable.setCornerRadius(36);//设置圆角大小
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));//设置颜色
            gradientDrawable.setStroke(2, Color.parseColor(dataBean.getColor()));//设置边框大小与颜色
            tag_textView.setTextColor(Color.parseColor(dataBean.getColor()));
        }
        tag_textView.setBackground(gradientDrawable);
        return view;
    }
}
