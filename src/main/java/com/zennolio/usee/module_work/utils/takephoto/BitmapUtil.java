package com.zennolio.usee.module_work.utils.takephoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.OnMainThread;
import com.zennolio.usee.module_work.utils.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving pictures: a video's cover frame for a chat message, and a viewed picture into the gallery.
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Writes bitmap as a JPEG ("IMG_&lt;time&gt;.jpg", quality 90) into the app's Pictures folder and
     * returns its path; null for a null bitmap or when it cannot be written.
     */
    public static String saveBitmapDefault(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileTool.appDir(context, Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream os = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads the picture at url into the public Pictures folder, then toasts where it went and
     * asks the media scanner to add it to the gallery. As in VideoUtil, an empty url does nothing
     * and a url not starting with "http" is a picture already on the device.
     */
    public static void saveUrlToSD(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.startsWith("http")) {
            Toast.makeText(context, R.string.save_picture_local, Toast.LENGTH_LONG).show();
            return;
        }

        ThreadUtil.create().runOnMain(new OnMainThread<String>() {
            @Override
            public String executeOnSub() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                    dir = FileTool.appDir(context, Environment.DIRECTORY_PICTURES);
                }
                File file = FileTool.download(url, new File(dir,
                        "IMG_" + System.currentTimeMillis() + FileTool.extensionOf(url, ".jpg")));
                return file == null ? null : file.getAbsolutePath();
            }

            @Override
            public void execute(String picPath) {
                if (picPath == null) {
                    Toast.makeText(context, R.string.save_picture_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                DebugLog.e(TAG, picPath);
                Toast.makeText(context, context.getString(R.string.save_picture_done, picPath), Toast.LENGTH_LONG).show();
                // 通知系统刷新SD卡
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picPath))));
            }
        });
    }
}
