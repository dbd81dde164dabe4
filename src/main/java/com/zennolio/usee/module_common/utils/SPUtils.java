package com.zennolio.usee.module_common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixderen.module.lib.utils.ApplicationUtils;

/**
 * The app's default SharedPreferences. get and put pick the value's kind from the Java type of
 * the default or the value (String, Integer, Boolean, Long, Float); objects are kept as Gson JSON.
 * The preferences are looked up from the application context on every call.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private final Gson gson = new Gson();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = ApplicationUtils.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the stored value, or defaultObject when the key is absent. The stored kind must
     * match the default's kind.
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences sp = prefs();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Other kinds of value are stored as their text; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void setObject(String key, Object object) {
        put(key, object == null ? null : gson.toJson(object));
    }

    /**
     * Returns null when nothing is stored under key or what is stored is not cls's JSON.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
