package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A Uri for a file handed to another app (camera output, installer). From Android 7 (API 24) on
 * it is a content Uri of the app's FileProvider, authority "&lt;package&gt;.FileProvider" (paths in
 * res/xml/file_paths.xml); before that a plain file Uri.
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
