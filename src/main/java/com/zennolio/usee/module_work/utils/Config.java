package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

/**
 * Build and storage settings.
 */
public class Config {

    /**
     * Folder for transcoded short videos; ends with a separator, so a file name is appended
     * directly.
     */
    public static final String VIDEO_STORAGE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/usee/video/";

    private static final String DEFAULT_CHANNEL_CODE = "200000";

    /**
     * The manifest's CHANNEL_CODE meta-data as text, "200000" when it is absent or unreadable.
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null && metaData.get("CHANNEL_CODE") != null) {
                return String.valueOf(metaData.get("CHANNEL_CODE"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL_CODE;
    }
}
