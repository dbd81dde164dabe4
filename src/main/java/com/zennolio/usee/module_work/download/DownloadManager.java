/*
 * A single shared downloader: download checks its arguments, claims the url in the shared running
 * set, posts "start", and enqueues the request. The OkHttp callback passes the body to save and
 * then always calls finish on the success and IOException paths. finish frees the url and posts
 * "over" or "error". save streams into a ".tmp" file next to the target and replaces the target
 * only after the whole body has been read.
 */
package com.zennolio.usee.module_work.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a url into a folder with OkHttp, on OkHttp's own threads. The file keeps the url's
 * last path segment as its name and replaces any file of that name; it is written to a ".tmp"
 * file first and renamed when complete. Each download posts a DownloadInfo on EventBus: "start",
 * then "over" or "error". A url that is still being downloaded is not started a second time.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    /**
     * All downloads share one client, and so share its dispatcher and connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Holds the urls that are in flight. download adds a url on the caller's thread and finish
     * removes it on OkHttp's threads, so every access locks on this set.
     */
    private final Set<String> running = new HashSet<>();

    private DownloadManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static class Holder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    public void download(final String url, String dirPath) {
        // An empty url or folder returns at once, without posting any event.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dirPath)) {
            return;
        }
        synchronized (running) {
            // add returns false when the url is already running, so a repeated call returns
            // silently. The key is the exact string, so "a.zip?v=1" and "a.zip?v=2" run side by
            // side and write the same file.
            if (!running.add(url)) {
                return;
            }
        }
        final DownloadInfo info = new DownloadInfo(url);
        info.setFileName(fileNameOf(url));
        final File target = new File(dirPath, info.getFileName());
        info.setFilePath(target.getAbsolutePath());
        // "start" is posted before the request is built, so even a malformed url produces "start"
        // followed by "error".
        post(info, DownloadInfo.DOWNLOAD_START);

        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // finish frees the url here too, so a later call with the same url is not blocked.
            finish(info, false, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(info, false, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A status outside 200..299, such as 404, is turned into an IOException so
                        // that it takes the same "error" path as a failure in save.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(response.body(), target, info);
                    finish(info, true, null);
                } catch (IOException e) {
                    finish(info, false, e);
                } finally {
                    // The response is closed on every path, which releases its connection.
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body, File target, DownloadInfo info) throws IOException {
        if (body == null) {
            throw new IOException("empty body");
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the server sends no length. total is stored on info so that the
        // copy posted by finish carries it.
        info.setTotal(body.contentLength());
        // For the target "/x/722.zip" the bytes go to "/x/722.zip.tmp", so a partial file never
        // carries the final name.
        File tmp = new File(target.getPath() + ".tmp");
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            long done = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // progress changes on info only. No event is posted while the file is copied, so
                // subscribers see the byte count only in the final copy.
                info.setProgress(done);
            }
        } finally {
            out.close();
            in.close();
        }
        // The old file is deleted before the rename, so an earlier download of the same name is
        // replaced.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot rename " + tmp);
        }
    }

    private void finish(DownloadInfo info, boolean ok, Exception e) {
        synchronized (running) {
            // The url is freed before the final event is posted, so a subscriber that reacts to
            // "error" can start the same url again.
            running.remove(info.getUrl());
        }
        if (!ok) {
            Log.i(TAG, "download failed: " + info.getUrl() + " " + (e == null ? "" : e.getMessage()));
        }
        post(info, ok ? DownloadInfo.DOWNLOAD_OVER : DownloadInfo.DOWNLOAD_ERROR);
    }

    /**
     * Each event is a copy, so a subscriber on another thread never sees a later state.
     */
    private static void post(DownloadInfo info, String status) {
        DownloadInfo event = new DownloadInfo(info.getUrl());
        event.setFileName(info.getFileName());
        event.setFilePath(info.getFilePath());
        event.setTotal(info.getTotal());
        event.setProgress(info.getProgress());
        // The status is set only on the copy; info's own downloadStatus stays null.
        event.setDownloadStatus(status);
        EventBus.getDefault().post(event);
    }

    /**
     * "http://h/a/722.zip?v=2" gives "722.zip".
     */
    private static String fileNameOf(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
