package com.ixderen.module.lib.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * Copies the stream into the file at pathName (parent directories are created, an existing
     * file is overwritten). Does not close the input. Returns false on any I/O error.
     */
    public static boolean write(InputStream in, String pathName) {
        if (in == null || pathName == null) {
            return false;
        }
        File file = new File(pathName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            DebugLog.showException(e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            DebugLog.showException(e);
        }
    }
}
