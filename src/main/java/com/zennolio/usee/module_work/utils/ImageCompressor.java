/*
 * Keeps one process-wide compressor whose single worker thread runs compressions one at a time, in
 * the order they were submitted. A main-looper Handler carries the start and end callbacks.
 * starCompress captures the current listener, posts onCompressStart, then queues compress on the
 * worker. compress decodes in two passes (size first, then subsampled pixels), scales the picture
 * to fit, re-encodes it as JPEG until it is small enough and writes the cache file. Any exception
 * becomes a failed result instead of reaching the caller.
 */
package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses a picture for upload off the main thread:
 * getInstance(context).withListener(listener).starCompress(source, maxWidth, maxHeight, maxKb).
 * The listener hears onCompressStart() and then onCompressEnd(result), both on the main thread.
 */
public class ImageCompressor {

    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;

    /**
     * Created by the first getInstance call; later calls return it and ignore their context.
     */
    private static ImageCompressor instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressListener listener;

    private ImageCompressor(Context context) {
        // The application context is kept so the singleton holds no Activity; it is used only for
        // the cache dir and the content resolver.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCompressor(context);
        }
        return instance;
    }

    /**
     * The listener of the next compressions (replaces the previous one).
     */
    public ImageCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * source is a content or file Uri string, or a plain path. The picture is scaled down to fit
     * maxWidth x maxHeight (keeping its aspect ratio) and written as a JPEG into the app's cache
     * dir ("compress" folder), lowering the quality from 90 in steps of 10 (not below 10) until
     * the file is at most maxKb kilobytes.
     */
    public void starCompress(final String source, final int maxWidth, final int maxHeight, final int maxKb) {
        // Captured now, so a later withListener call does not redirect the callbacks of this
        // compression.
        final CompressListener target = listener;
        // Posted before the worker job is queued, so onCompressStart reaches the main thread ahead
        // of onCompressEnd.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onCompressStart();
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final CompressResult result = new CompressResult();
                try {
                    result.outPath = compress(source, maxWidth, maxHeight, maxKb);
                    result.status = STATUS_SUCCESS;
                } catch (Exception e) {
                    e.printStackTrace();
                    result.status = STATUS_FAILED;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onCompressEnd(result);
                        }
                    }
                });
            }
        });
    }

    private String compress(String source, int maxWidth, int maxHeight, int maxKb) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. The stream is
        // used up after this, so it is opened again for the real decode.
        InputStream in = open(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still covers both limits. For example,
        // 4000x3000 into 1000x1000 stops at 2 (4000/4 = 1000, but 3000/4 = 750), which decodes
        // about 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        in = open(source);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // Exact fit after subsampling: for 2000x1500 into 1000x1000, scale = min(0.5, 0.667) =
        // 0.5, giving 1000x750. A picture already within the bounds is never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap, so the old one is recycled only when
            // a new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // A maxKb of 0 or less means no size limit. Quality falls 90, 80, ..., 10, so there are at
        // most eight re-encodes, and the file may still exceed maxKb at quality 10.
        while (maxKb > 0 && bytes.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        return out.getAbsolutePath();
    }

    private InputStream open(String source) throws IOException {
        // content: and file: strings go through the ContentResolver; anything else is opened as a
        // filesystem path.
        if (source.startsWith("content:") || source.startsWith("file:")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream(source);
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    /**
     * status 0 with outPath the compressed file, or 1 when the picture could not be compressed.
     */
    public static class CompressResult {
        private int status;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
