package com.ixderen.module.lib.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * True when the path names an existing file (not a directory).
     */
    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }
}
