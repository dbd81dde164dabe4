/*
 * Log facade with the v/i/d/w/e shape of android.util.Log, but every body is empty, so a call
 * costs only the evaluation of its arguments and prints nothing.
 */
package com.ixderen.module.lib.utils;

/**
 * Debug log; output is switched off.
 */
public class DebugLog {
    /**
     * Default tag passed by the one-argument overloads.
     */
    private final static String TAG = "IXDEREN";

    private static final boolean showLog = false;

    public static void v(String TAG, String content){
    }

    public static void i(String TAG, String content){
    }

    public static void d(String TAG, String content){
    }

    public static void w(String TAG, String content){
    }

    public static void e(String TAG, String content){
    }

    public static void v(String content) {
        v(TAG, content);
    }

    public static void i(String content) {
        i(TAG, content);
    }

    public static void d(String content) {
        d(TAG, content);
    }

    public static void w(String content) {
        w(TAG, content);
    }

    public static void e(String content) {
        e(TAG, content);
    }

    /**
     * A null argument is routed to e(null), which does nothing; a non-null throwable returns
     * without any action, and the two overloads below behave the same way.
     */
    public static void showException(Exception e) {
        if (e == null) {
            e(null);
            return;
        }
    }

    public static void showException(OutOfMemoryError e) {
        if (e == null) {
            e(null);
            return;
        }
    }

    public static void showException(Throwable e) {
        if (e == null) {
            e(null);
            return;
        }
    }
}
