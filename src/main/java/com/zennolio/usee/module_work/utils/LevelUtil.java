/*
 * Maps a numeric level to a drawable resource in the app's own package, using five bands: up to 20
 * (zero and negative values included), 21–40, 41–60, 61–80, and 81 and above. getStatusIconRes
 * looks up the icon id by name, and getStatusIcon and getStatusIconDrawable turn that id into a
 * Bitmap or a Drawable. getLevelBgResource applies the same bands to a separate set of background
 * drawables. No state is kept between calls.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public class LevelUtil {
    /**
     * Top of the level scale. Each band is a fifth of it, so MaxLevel/5 is 20 and the band upper
     * bounds are 20, 40, 60 and 80.
     */
    private final static int MaxLevel = 100;


    /**
     * Only static helpers, so the class is never instantiated.
     */
    private LevelUtil(){}

    public static Bitmap getStatusIcon(Context context, int level){
        int levelIconRes = getStatusIconRes(context, level);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), levelIconRes);
        return bitmap;
    }

    public static Drawable getStatusIconDrawable(Context context, int level){
        int levelIconRes = getStatusIconRes(context, level);
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(levelIconRes);
        return drawable;
    }



    /**
     * 通过等级得到展示图标
     */
    public static int getStatusIconRes(Context context, int level){
        // Drawables are resolved by name in this app's package, so they must exist under exactly
        // these names. getIdentifier returns 0 when a name is not found.
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Each test is level < N*20 + 1, so 20 stays in the first band and 21 moves to the second.
        // For example, level 45 fails < 21 and < 41 and passes < 61, which gives lv_vip_59.
        if(level < (MaxLevel/5 + 1)){
            int id = context.getResources().getIdentifier("lv_vip_19", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*2 + 1)){
            int id = context.getResources().getIdentifier("lv_vip_39", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*3 + 1)){
            int id = context.getResources().getIdentifier("lv_vip_59", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*4 + 1)){
            int id = context.getResources().getIdentifier("lv_vip_79", "drawable", appInfo.packageName);
            return id;
        } else {
            int id = context.getResources().getIdentifier("lv_vip_99", "drawable", appInfo.packageName);
            return id;
        }
    }

    public static int getLevelBgResource(Context context, int level){
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Uses the same bounds as getStatusIconRes, so a level's icon and background always come
        // from the same band.
        if(level < (MaxLevel/5 + 1)){
            int id = context.getResources().getIdentifier("lvbg19", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*2 + 1)){
            int id = context.getResources().getIdentifier("lvbg39", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*3 + 1)){
            int id = context.getResources().getIdentifier("lvbg59", "drawable", appInfo.packageName);
            return id;
        } else if(level < (MaxLevel/5*4 + 1)){
            int id = context.getResources().getIdentifier("lvbg79", "drawable", appInfo.packageName);
            return id;
        } else {
            int id = context.getResources().getIdentifier("lvbg99", "drawable", appInfo.packageName);
            return id;
        }
    }
}
