/*
 * Fills a caller-supplied ShareSDK Platform.ShareParams in place for different share targets; the
 * caller passes the share type and does the sharing itself.
 */
package com.zennolio.usee.module_work.utils;

import cn.sharesdk.framework.Platform;

public class ShareUtils {
    public static void shareWechat(String title, String siteUrl, String text, String netImagePath, Platform.ShareParams sp, int shareTypeImg) {
        sp.setShareType(shareTypeImg);
        sp.setTitle(title);
        sp.setUrl(siteUrl);
        sp.setText(text);
        sp.setImageUrl(netImagePath);
    }

    public static void sharePyq(String title, String siteUrl, String text, String netImagePath, Platform.ShareParams sp, int shareTypeImg) {
        sp.setShareType(shareTypeImg);
        sp.setTitle(title);
        sp.setUrl(siteUrl);
        sp.setText(text);
        sp.setImageUrl(netImagePath);
    }

    /**
     * This target gets no title, only URL, text and image.
     */
    public static void shareFaceBook(String siteUrl, String text, String netImagePath, Platform.ShareParams sp, int shareTypeImg) {
        sp.setShareType(shareTypeImg);
        sp.setUrl(siteUrl);
        sp.setText(text);
        sp.setImageUrl(netImagePath);
    }
    /**
     * There is no URL field here, so the link is appended to the text after a space, e.g. text
     * "Hi" and URL "u" give "Hi u".
     */
    public static void shareOther(String siteUrl, String text, String netImagePath, Platform.ShareParams sp, int shareTypeImg) {
        sp.setShareType(shareTypeImg);
        sp.setText(text +" "+siteUrl);
        sp.setImageUrl(netImagePath);
    }
}
