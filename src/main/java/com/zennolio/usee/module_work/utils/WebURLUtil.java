package com.zennolio.usee.module_work.utils;

import android.content.Context;

import com.zennolio.usee.module_common.application.AppStatus;

/**
 * Adds the signed-in user's details to the URLs of the app's own web pages.
 */
public class WebURLUtil {

    /**
     * Appends key (login token), device, anchorId (own user id) and channel, with "?" or "&" as
     * the URL needs, e.g. "http://h/p" gives "http://h/p?key=T&device=Android&anchorId=5&channel=200000".
     */
    public static String MosaicInfo(Context context, String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("key=").append(AppStatus.token);
        builder.append("&device=Android");
        if (AppStatus.ownUserInfo != null) {
            builder.append("&anchorId=").append(AppStatus.ownUserInfo.getUserId());
        }
        builder.append("&channel=").append(Config.getChannelCode(context));
        return builder.toString();
    }
}
