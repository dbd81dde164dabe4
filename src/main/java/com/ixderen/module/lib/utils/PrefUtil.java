/*
 * Stores and reads string, int and boolean values in one private preferences file. The file is
 * looked up on every call through ApplicationUtils, so ApplicationUtils.init must run first.
 */
package com.ixderen.module.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the app's own preferences file (CacheFile.XML_NAME).
 */
public class PrefUtil {

    private PrefUtil() {
    }

    private static SharedPreferences getPref() {
        // Throws IllegalStateException when ApplicationUtils has no application set.
        return ApplicationUtils.getContext().getSharedPreferences(CacheFile.XML_NAME, Context.MODE_PRIVATE);
    }

    public static void commitStringPref(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success flag is not
        // returned.
        getPref().edit().putString(key, value).commit();
    }

    public static void commitIntegerPref(String key, int value) {
        getPref().edit().putInt(key, value).commit();
    }

    public static void commitBooleanPref(String key, boolean value) {
        getPref().edit().putBoolean(key, value).commit();
    }

    public static String getPrefStringValue(String key, String defValue) {
        // Returns defValue when the key is absent.
        return getPref().getString(key, defValue);
    }

    public static int getPrefIntegerValue(String key, int defValue) {
        return getPref().getInt(key, defValue);
    }

    public static boolean getPrefBooleanValue(String key, boolean defValue) {
        return getPref().getBoolean(key, defValue);
    }
}
