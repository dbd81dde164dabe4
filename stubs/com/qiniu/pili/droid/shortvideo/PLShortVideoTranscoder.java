/*
 * Stand-in for PLDroidShortVideo's PLShortVideoTranscoder (com.qiniu.pili.droid.shortvideo): the
 * real one is a native engine, not served here. transcode() copies the input file unchanged to
 * the output path, on the calling thread, then reports progress 1 and success with the output
 * path (or failure with ERROR_IO when the copy fails). Size and bitrate are ignored.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    /** Error code reported when the input can't be read or the output can't be written. */
    public static final int ERROR_IO = -1;

    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcPath = srcFilePath;
        this.dstPath = dstFilePath;
    }

    public boolean transcode(int width, int height, int bitrate, boolean reverse,
                             PLVideoSaveListener listener) {
        try {
            copy(new File(srcPath), new File(dstPath));
        } catch (IOException e) {
            if (listener != null) {
                listener.onSaveVideoFailed(ERROR_IO);
            }
            return true;
        }
        if (listener != null) {
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(dstPath);
        }
        return true;
    }

    private static void copy(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
