/*
 * Lazily builds one shared instance that loads Typeface objects from font files bundled in the
 * app's assets.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {

    public static volatile TypefaceUtils instance = null;

    private TypefaceUtils() {
    }

    public static TypefaceUtils getInstance() {
        //双重检查加锁，只有在第一次实例化的时候才启用同步机制，提高了性能。
        if (instance == null) {
            synchronized (TypefaceUtils.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance; volatile makes the finished object visible
                // to other threads.
                if (instance == null) {
                    instance = new TypefaceUtils();
                }
            }
        }
        return instance;
    }

    //获取typeface库
    public Typeface getAppTypeFace(Context mContext) {
        // Each call parses the asset again and returns a new Typeface; nothing is cached here.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "tw_cen9.ttf");//建立Typeface对象
        return typeFace;
    }

    //获取typeface库
    public Typeface getLevelTypeFace(Context mContext) {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "level.ttf");//建立Typeface对象
        return typeFace;
    }
}
