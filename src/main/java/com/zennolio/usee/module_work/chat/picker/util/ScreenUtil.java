package com.zennolio.usee.module_work.chat.picker.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the system display metrics. The static fields are filled when the
 * class loads, so other classes' static initialisers can read them.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        init();
    }

    private static void init() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /**
     * The current screen width in pixels (it changes with the orientation).
     */
    public static int getDisplayWidth() {
        init();
        return screenWidth;
    }
}
