/*
 * Stand-in for ShareSDK (cn.sharesdk, Mob), which is not served here and needs Mob's servers and
 * the platforms' client apps. It hands out one Platform object per platform name; authorizing
 * succeeds at once as a user who consents, sharing reports success. See Platform.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static String installId;

    private ShareSDK() {
    }

    /**
     * Returns the platform with this name (the NAME constant of its class), the same object on
     * every call, or null for a name that is not one of the platforms here.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (Facebook.NAME.equals(name)) {
                platform = new Facebook();
            } else if (GooglePlus.NAME.equals(name)) {
                platform = new GooglePlus();
            } else if (Line.NAME.equals(name)) {
                platform = new Line();
            } else if (Instagram.NAME.equals(name)) {
                platform = new Instagram();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * A random value made once per install and kept in the app's preferences (only in memory
     * when no application object can be found).
     */
    static synchronized String installId() {
        if (installId != null) {
            return installId;
        }
        Context app = currentApplication();
        SharedPreferences sp = app == null ? null
                : app.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
        String id = sp == null ? null : sp.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            if (sp != null) {
                sp.edit().putString("install_id", id).apply();
            }
        }
        installId = id;
        return id;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
