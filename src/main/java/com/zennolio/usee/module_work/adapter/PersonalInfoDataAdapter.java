/*
 * Supplies the tag views of a TaoFlowLayout from a list of PersonalData entries. Each entry is
 * shown as a rounded pill that reads left part, full-width colon, right part. The left label and
 * the colon are drawn in a lighter grey than the value.
 */
package com.zennolio.usee.module_work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.PersonalData;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.flow.TagAdapter;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.List;

public class PersonalInfoDataAdapter<T> extends TagAdapter {

    private Context context;
    /**
     * Rebuilt on every getView call, so each tag gets its own drawable and the field only holds
     * the latest one.
     */
    private GradientDrawable gradientDrawable;

    public PersonalInfoDataAdapter(Context context, List datas){
        super(datas);
        this.context = context;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(TaoFlowLayout parent, int position, Object object) {
        // A new view is inflated for every position; none is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.user_impression_item, null);
        PersonalData dataBean = (PersonalData) object;
        TextView tv_user_impression = view.findViewById(R.id.tv_user_impression);
        tv_user_impression.setTextColor(context.getResources().getColor(R.color.color_333333));
        //设置边框圆角矩形
        gradientDrawable = new GradientDrawable();
        // The corner radius and stroke width are in pixels, not dp.
        gradientDrawable.setCornerRadius(36);
        gradientDrawable.setStroke(1, Color.parseColor("#EEEEEE"));
        gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
        tv_user_impression.setBackground(gradientDrawable);

        SpannableStringBuilder spannable = new SpannableStringBuilder(dataBean.getLeft()+"："+dataBean.getRight());
        // The span ends at the left text's length plus one to take in the colon. For a left part
        // "Age" it covers indexes 0 to 4, "Age：", while the value after it keeps the 333333 text
        // color.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999"))
                ,0,dataBean.getLeft().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_impression.setText(spannable);
        return view;
    }
}
