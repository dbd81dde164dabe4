/*
 * Paints a user's level badge onto three views passed to the constructor: a VIP or normal icon,
 * the level number, and a container background picked by level band. The constructor only stores
 * values; nothing is drawn until setLevel is called.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;

/**
 * 等级标识显示，封装成类
 */
public class LevelSetUtil {
    LinearLayout llLevel;
    private TextView tvLvBg;

    private Context context;
    private Typeface font;
    private int level;
    private  boolean vip;

    ImageView ivVip;

    public LevelSetUtil(Context context, LinearLayout llLevel, TextView tv_level, int baseLevel, boolean isVip,ImageView ivVip) {
        this.context = context;
        this.llLevel = llLevel;
        tvLvBg = tv_level;
        this.level = baseLevel;
        this.vip = isVip;
        this.ivVip = ivVip;
        font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
    }

    public void setLevel() {

        if (vip){
            ivVip.setBackgroundResource(R.drawable.vip);
        }else{
            ivVip.setBackgroundResource(R.drawable.normal);
        }
        // The text is capped at 99, so 150 shows "99"; negative levels are shown as they are.
        if (level > 99) {
            tvLvBg.setText("99");
        } else {
            tvLvBg.setText(String.valueOf(level));
        }
        // Bands: 0 gets level_0 and 1–19 get level19, then come 20–39, 40–59 and 60–79, and 80
        // upward gets level99. For example, 45 gets level59, and negative levels fall into the
        // level19 band.
        if (level < 20) {
            if (level == 0) {
                llLevel.setBackgroundResource(R.drawable.level_0);
            } else {
                llLevel.setBackgroundResource(R.drawable.level19);
            }
        } else if (level < 40) {
            llLevel.setBackgroundResource(R.drawable.level39);
        } else if (level < 60) {
            llLevel.setBackgroundResource(R.drawable.level59);
        } else if (level < 80) {
            llLevel.setBackgroundResource(R.drawable.level79);
        } else if (level < 100) {
            llLevel.setBackgroundResource(R.drawable.level99);
        } else {
            llLevel.setBackgroundResource(R.drawable.level99);
        }
    }

}
