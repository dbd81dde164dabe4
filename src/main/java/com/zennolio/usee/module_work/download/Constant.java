package com.zennolio.usee.module_work.download;

import android.content.Context;
import android.os.Environment;

import com.ixderen.module.lib.utils.ApplicationUtils;

import java.io.File;

/**
 * Folders of the big-gift (cocos) animations. FILE_PATH holds AnimationConfig.json, the gift list
 * json and one unzipped folder per gift; it is the app's external files dir "cocos", the folder
 * Coscos2dActivity also reads. The gift zips are downloaded into COCOS_ZIP_FILE_PATH and unzipped
 * from there into FILE_PATH.
 */
public class Constant {

    public static final String FILE_PATH = filesDir("cocos");

    public static final String COCOS_ZIP_FILE_PATH = filesDir("cocos_zip");

    /**
     * The external files dir of that name, else the internal one. Before the application has set
     * up ApplicationUtils it falls back to a folder of that name in the external storage root.
     */
    private static String filesDir(String name) {
        File dir;
        try {
            Context context = ApplicationUtils.getContext();
            dir = context.getExternalFilesDir(name);
            if (dir == null) {
                dir = new File(context.getFilesDir(), name);
            }
        } catch (IllegalStateException e) {
            dir = new File(Environment.getExternalStorageDirectory(), name);
        }
        return dir.getAbsolutePath();
    }
}
