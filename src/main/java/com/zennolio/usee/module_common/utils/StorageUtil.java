package com.zennolio.usee.module_common.utils;

import android.content.Context;

import com.ixderen.module.lib.utils.DebugLog;

import java.io.File;

/**
 * Sets up the app's file storage root (AppStatus.initStorage): the directory is created if it is
 * missing.
 */
public class StorageUtil {

    public static void init(Context context, String rootPath) {
        File root = new File(rootPath);
        if (!root.exists() && !root.mkdirs()) {
            DebugLog.e("StorageUtil", "cannot create " + rootPath);
        }
    }
}
