/*
 * Converts between dp and px with rounding, reads the screen size, and supplies two device
 * identifiers. One is a random id that is generated once, stored in a file and also kept in a
 * static field. The other is an MD5 hex digest of the telephony device id.
 */
package com.ixderen.module.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Screen sizes, dp/px conversion and device identifiers.
 */
public class DeviceUtil {

    /**
     * Memory copy of the id, so the file is read at most once per process after the first
     * successful call.
     */
    private static String sUniqueId;

    private DeviceUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 21px at density 2.0 gives 10.5 + 0.5 = 11.
        return (int) (px / density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A random id made on first use and kept in the app's files directory (CacheFile.UUID), so it
     * stays the same until the app data is cleared.
     */
    public static synchronized String getUniqueId(Context context) {
        // The method is synchronized, so concurrent first calls cannot create and write two
        // different ids.
        if (!TextUtils.isEmpty(sUniqueId)) {
            return sUniqueId;
        }
        File file = new File(context.getFilesDir(), CacheFile.UUID);
        String id = null;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[(int) file.length()];
                int read = in.read(buffer);
                if (read > 0) {
                    // Trimmed so that stray whitespace or line breaks in the file do not become
                    // part of the id.
                    id = new String(buffer, 0, read, StandardCharsets.UTF_8).trim();
                }
            } catch (Exception e) {
                DebugLog.showException(e);
            }
        }
        if (TextUtils.isEmpty(id)) {
            // A UUID without its four hyphens, which leaves 32 hex characters. It is made when the
            // file is missing, empty or unreadable.
            id = UUID.randomUUID().toString().replace("-", "");
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(id.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // If the write fails, the id is still cached and returned, so it stays stable only
                // for this process.
                DebugLog.showException(e);
            }
        }
        sUniqueId = id;
        return id;
    }

    /**
     * MD5 (lower-case hex) of the phone's device id, or "" when it cannot be read (no
     * READ_PHONE_STATE permission, no telephony).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            DebugLog.showException(e);
        }
        // Covers a missing TelephonyManager, a thrown exception and an empty device id alike.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(deviceId.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes each byte unsigned so %02x always yields two characters; the 16
                // digest bytes give 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            DebugLog.showException(e);
            return "";
        }
    }
}
