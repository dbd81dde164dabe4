/*
 * Builds one rounded tag view per chat impression tag for the flow layout. The tag whose id equals
 * the selected id is drawn filled in its own colour with white text. The other tags are drawn as
 * white pills with a border and text in the tag's colour.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.GsonEntity.ChoseChatEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.flow.TagAdapter;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.util.List;

public class SecretChoseChatTagAdapter extends TagAdapter<ChoseChatEntity.DataBean.ImpressTagsBean> {
    private Context context;
    /**
     * Starts at 0, so before any selection the tag with id 0 counts as selected.
     */
    private int mSelectId = 0;
    private GradientDrawable gradientDrawable;

    public SecretChoseChatTagAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }


    public int getSelectId() {
        return mSelectId;
    }

    /**
     * Only stores the id; views built earlier keep their look until getView is run again for them.
     */
    public void setSelectId(int mSelectId) {
        this.mSelectId = mSelectId;
    }

    @RequiresApi(api = 21)
    @Override
    public View getView(TaoFlowLayout parent, int position, ChoseChatEntity.DataBean.ImpressTagsBean dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_secret_chose_chat_tag, null);
        TextView tag_textView = (TextView) view.findViewById(R.id.item_secret_chose_chat_tag);
        // A tag named "Fun" with id 5 and 12 anchors reads "Fun(12)", while the tag with id 0
        // shows just its name.
        tag_textView.setText(dataBean.getName() + ((dataBean.getId() != 0) ? ("(" + dataBean.getAnchorQuantity() + ")") : ""));

        // A new drawable is made for each view, so tags do not share one background.
        gradientDrawable = new GradientDrawable();   //创建drawable
        gradientDrawable.setCornerRadius(100);
        // The tag's colour string goes through Color.parseColor, which throws
        // IllegalArgumentException if the string is not a valid colour.
        gradientDrawable.setStroke(2, Color.parseColor(dataBean.getColor()));
        // The selected tag is filled with its colour and gets white text. The else branch sets the
        // radius and border again, then gives a white fill and coloured text.
        if (mSelectId == dataBean.getId()) {
            gradientDrawable.setColor(Color.parseColor(dataBean.getColor()));
            tag_textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            gradientDrawable.setCornerRadius(100);
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
            gradientDrawable.setStroke(2, Color.parseColor(dataBean.getColor()));
            tag_textView.setTextColor(Color.parseColor(dataBean.getColor()));
        }

        tag_textView.setBackground(gradientDrawable);
        return view;
    }

}
