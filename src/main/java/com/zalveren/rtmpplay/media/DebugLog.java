package com.zalveren.rtmpplay.media;

import android.util.Log;

/**
 * Log of the player module, written to logcat under one tag.
 */
public class DebugLog {
    private static final String TAG = "RtmpPlay";

    public static void i(String content) {
        Log.i(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
