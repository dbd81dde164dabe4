package com.ixderen.module.lib.utils;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Holds the application context for code that has no Context of its own. init must run first
 * (BaseApplication.onCreate does it).
 */
public class ApplicationUtils {

    private static Application sApplication;

    private ApplicationUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException("ApplicationUtils.init has not been called");
        }
        return sApplication;
    }

    public static String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Throws NullPointerException for null, otherwise returns the argument.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
