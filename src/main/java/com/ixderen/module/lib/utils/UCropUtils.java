package com.ixderen.module.lib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;

/**
 * Starts uCrop and turns its result back into a File.
 */
public class UCropUtils {

    private UCropUtils() {
    }

    /**
     * Opens UCropActivity on the image with a fixed aspect ratio (e.g. 1, 1 for square). The
     * output is a JPEG in the cache's CacheFile.CROP directory, named by the current time; the
     * result arrives in the activity's onActivityResult with UCrop.REQUEST_CROP.
     */
    public static void startUCrop(Activity activity, Uri sourceUri, float aspectRatioX, float aspectRatioY) {
        File dir = new File(activity.getCacheDir(), CacheFile.CROP);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, System.currentTimeMillis() + ".jpg");
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        UCrop.of(sourceUri, Uri.fromFile(output))
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withOptions(options)
                .start(activity);
    }

    /**
     * A file:// uri gives its path. A content:// uri gives the media DATA column when the provider
     * has one, else its bytes are copied into the cache's CacheFile.CROP directory. Null when the
     * uri is null or cannot be read.
     */
    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            DebugLog.showException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            File copy = new File(new File(context.getCacheDir(), CacheFile.CROP),
                    System.currentTimeMillis() + ".jpg");
            return IOUtil.write(in, copy.getAbsolutePath()) ? copy : null;
        } catch (Exception e) {
            DebugLog.showException(e);
            return null;
        } finally {
            IOUtil.close(in);
        }
    }
}
