package com.ixderen.module.lib.utils;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of cache directories, for display.
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * Size of Fresco's disk caches (the CacheFile.FRESCO and CacheFile.FRESCO_SMALL directories
     * that FrescoUtil.init sets up) in megabytes, e.g. "12.35MB" or "0MB".
     */
    public static String getFrescoCache() {
        File cacheDir = ApplicationUtils.getContext().getCacheDir();
        long size = getSize(new File(cacheDir, CacheFile.FRESCO)) + getSize(new File(cacheDir, CacheFile.FRESCO_SMALL));
        return formatMB(size);
    }

    private static String formatMB(long bytes) {
        if (bytes <= 0) {
            return "0MB";
        }
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
