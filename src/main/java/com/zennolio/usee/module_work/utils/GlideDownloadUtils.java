package com.zennolio.usee.module_work.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_work.entity.CocosGiftInfoBean;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the sender's and receiver's head images of a big gift before its cocos animation plays:
 * the animation engine reads local files. Both images are downloaded through Glide's cache, one
 * gift at a time, and the bean's icons are replaced by the files' paths; an image that cannot be
 * had becomes the engine's default head. The listener is then called on the main thread.
 */
public class GlideDownloadUtils {

    private static final String TAG = "GlideDownloadUtils";
    /**
     * The head the animation engine shows when a user's own cannot be had.
     */
    private static final String DEFAULT_HEAD = "assets/animation/defaulthead.png";
    private static final long TIMEOUT_SECONDS = 15;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GlideDownloadUtils() {
    }

    private static class Holder {
        private static final GlideDownloadUtils INSTANCE = new GlideDownloadUtils();
    }

    public static GlideDownloadUtils getInstance() {
        return Holder.INSTANCE;
    }

    public interface DownloadListener {
        void ImageFileListener(CocosGiftInfoBean bean);
    }

    public void downloadFromIcon(final CocosGiftInfoBean bean, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                bean.setFromUserIcon(download(bean.getFromUserIcon()));
                bean.setToUserIcon(download(bean.getToUserIcon()));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.ImageFileListener(bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * The local path of the image at url, or DEFAULT_HEAD. Runs on the worker thread.
     */
    private String download(String url) {
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_HEAD;
        }
        if (new File(url).isFile()) {
            return url;
        }
        try {
            File file = Glide.with(ApplicationUtils.getContext())
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            return file != null ? file.getAbsolutePath() : DEFAULT_HEAD;
        } catch (Exception e) {
            Log.i(TAG, "head image not downloaded: " + url + " " + e.getMessage());
            return DEFAULT_HEAD;
        }
    }
}
