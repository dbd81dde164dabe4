package com.zennolio.usee.module_work.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennolio.usee.module_work.utils.FileProvider7;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class ApkUtils {

    /**
     * Opens the installer for apkFile in a new task. From Android 7 on the file goes through the
     * app's FileProvider with read permission granted to the installer.
     */
    public static void installAPk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider7.getUriForFile(context, apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
