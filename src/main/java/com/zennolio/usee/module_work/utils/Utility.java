package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Small UI helpers.
 */
public class Utility {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Converts dp to whole pixels, rounded; e.g. 12dp at density 3 gives 36.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * True when the previous call was less than 500 ms ago. Every call records its time.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
