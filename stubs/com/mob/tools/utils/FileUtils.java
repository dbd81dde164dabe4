/*
 * Stand-in for MobTools' FileUtils (com.mob.tools.utils, shipped with ShareSDK), not served here.
 * Only deleteFile, which deletes a file or a whole directory.
 */
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file or directory tree at path; false for an empty path or a failed delete. */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
