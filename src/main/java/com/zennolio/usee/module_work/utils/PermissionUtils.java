package com.zennolio.usee.module_work.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks for the web view's camera, location and call actions. Each returns 0 when
 * the permissions are held. Otherwise it returns -1 and, when the context is an Activity, asks
 * for them; the caller stops and the user repeats the action after granting.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_CAMERA = 0x101;
    public static final int REQUEST_CODE_LOCATION = 0x102;
    public static final int REQUEST_CODE_CALL = 0x103;

    public static int getCamera(Context context) {
        return check(context, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int doApplyLocationPermission(Context context) {
        return check(context, REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static int doCallPermission(Context context) {
        return check(context, REQUEST_CODE_CALL, Manifest.permission.CALL_PHONE);
    }

    private static int check(Context context, int requestCode, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            return 0;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
        return -1;
    }
}
