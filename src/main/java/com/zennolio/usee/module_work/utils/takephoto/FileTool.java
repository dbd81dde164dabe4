package com.zennolio.usee.module_work.utils.takephoto;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.usee.module_work.chat.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Files of recorded and downloaded media. The save* methods download synchronously: call them off
 * the main thread.
 */
public class FileTool {

    private static final String TAG = "FileTool";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * A new, unused path for a voice recording (AAC): "&lt;uuid&gt;_&lt;time&gt;.aac" in the app's
     * "audio" folder, which is made here.
     */
    public static String getAudioPath(Context context) {
        File dir = appDir(context, "audio");
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(dir, StringUtil.get32UUID() + "_" + time + ".aac").getAbsolutePath();
    }

    /**
     * The local file of a voice message: url itself when it is a file on the device, else the
     * download of url into the app's audio cache (downloaded once, then reused). null when it
     * cannot be had.
     */
    public static File saveAudioFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File local = new File(url);
        if (local.isFile()) {
            return local;
        }
        File target = new File(appDir(context, "audio_cache"), Integer.toHexString(url.hashCode())
                + "_" + url.length() + extensionOf(url, ".aac"));
        if (target.isFile() && target.length() > 0) {
            return target;
        }
        return download(url, target);
    }

    /**
     * Downloads the video at url into the public Movies folder ("VID_&lt;time&gt;.mp4") for the
     * user to keep. null when the download fails.
     */
    public static File saveVideoFile(Context context, String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = appDir(context, Environment.DIRECTORY_MOVIES);
        }
        return download(url, new File(dir, "VID_" + System.currentTimeMillis() + extensionOf(url, ".mp4")));
    }

    /**
     * Writes the body of url to target (through a ".tmp" file). The file, or null on any error.
     */
    static File download(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        Response response = null;
        try {
            response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot rename " + tmp);
            }
            return target;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url + " " + e.getMessage());
            tmp.delete();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * The app's external files folder of that name, else the internal one; made when missing.
     */
    static File appDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * ".mp3" for "http://h/a/b.mp3?x=1"; fallback when the last path segment has no extension.
     */
    static String extensionOf(String url, String fallback) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || name.length() - dot > 5) {
            return fallback;
        }
        return name.substring(dot);
    }
}
