package com.ixderen.module.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Image loading into Fresco drawee views. Every load goes through a controller that keeps the
 * view's old controller and auto-plays animations. A null or empty address clears the image, so
 * the hierarchy's placeholder shows.
 */
public class FrescoUtil {

    private static final long MAX_DISK_CACHE_SIZE = 100L * 1024 * 1024;
    private static final long MAX_SMALL_DISK_CACHE_SIZE = 20L * 1024 * 1024;

    private FrescoUtil() {
    }

    /**
     * (Re)initialises Fresco with its disk caches under the app cache directory, in
     * CacheFile.FRESCO and CacheFile.FRESCO_SMALL (FileSizeUtil measures these).
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DiskCacheConfig mainCache = DiskCacheConfig.newBuilder(app)
                .setBaseDirectoryPath(app.getCacheDir())
                .setBaseDirectoryName(CacheFile.FRESCO)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .build();
        DiskCacheConfig smallCache = DiskCacheConfig.newBuilder(app)
                .setBaseDirectoryPath(app.getCacheDir())
                .setBaseDirectoryName(CacheFile.FRESCO_SMALL)
                .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
                .setMainDiskCacheConfig(mainCache)
                .setSmallImageDiskCacheConfig(smallCache)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(app, config);
    }

    public static void loadUrl(CharSequence url, DraweeView<GenericDraweeHierarchy> view) {
        setRequest(view, buildRequest(toUri(url), 0, 0, null));
    }

    /**
     * Loads a drawable resource of this app.
     */
    public static void loadUrl(int resId, DraweeView<GenericDraweeHierarchy> view) {
        setRequest(view, buildRequest(Uri.parse("res:///" + resId), 0, 0, null));
    }

    /**
     * Decodes the image resized to about width x height pixels.
     */
    public static void loadUrl(String url, DraweeView<GenericDraweeHierarchy> view, int width, int height) {
        setRequest(view, buildRequest(toUri(url), width, height, null));
    }

    /**
     * Loads a local file: an absolute path or a file:// (or other) uri string, resized to about
     * width x height pixels.
     */
    public static void loadFile(DraweeView<GenericDraweeHierarchy> view, String path, int width, int height) {
        Uri uri = null;
        if (!TextUtils.isEmpty(path)) {
            uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        }
        setRequest(view, buildRequest(uri, width, height, null));
    }

    /**
     * Loads an (animated) image and starts its animation. The served Fresco has no animated-image
     * module, so the number of loops cannot be limited here: loopCount is not applied.
     */
    public static void loadUrlAutoPalyLoopCount(String url, DraweeView<GenericDraweeHierarchy> view, int loopCount) {
        setRequest(view, buildRequest(toUri(url), 0, 0, null));
    }

    /**
     * Loads the image blurred with an iterative box blur (iterations passes of blurRadius).
     */
    public static void showUrlBlur(DraweeView<GenericDraweeHierarchy> view, String url, int iterations, int blurRadius) {
        setRequest(view, buildRequest(toUri(url), 0, 0,
                new IterativeBoxBlurPostProcessor(iterations, blurRadius)));
    }

    /**
     * A copy of the decoded bitmap for this url if it is in Fresco's memory cache, else null.
     */
    public static Bitmap getBitmapFromCache(String url) {
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            return null;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchImageFromBitmapCache(request, null);
        try {
            CloseableReference<CloseableImage> ref = dataSource.getResult();
            if (ref == null) {
                return null;
            }
            try {
                CloseableImage image = ref.get();
                if (image instanceof CloseableBitmap) {
                    Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                    }
                }
                return null;
            } finally {
                CloseableReference.closeSafely(ref);
            }
        } finally {
            dataSource.close();
        }
    }

    private static Uri toUri(CharSequence url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        return Uri.parse(url.toString());
    }

    private static ImageRequest buildRequest(Uri uri, int width, int height,
            com.facebook.imagepipeline.request.Postprocessor postprocessor) {
        if (uri == null) {
            return null;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        return builder.build();
    }

    private static void setRequest(DraweeView<GenericDraweeHierarchy> view, ImageRequest request) {
        if (view == null) {
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
