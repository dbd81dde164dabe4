/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): the served jar is not used
 * here (analytics would go to Umeng's servers). Every call does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
