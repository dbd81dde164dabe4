package com.zennolio.usee.module_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is on Wi-Fi or on mobile data right now; screens use it to warn before
 * a video call on mobile data.
 */
public class NetWorkUtil {

    private static final NetWorkUtil INS = new NetWorkUtil();

    public static NetWorkUtil getIns() {
        return INS;
    }

    /**
     * Looks at the active network. With no connected network both flags are false.
     */
    public NetWorkDetail getNetWorkDetail(Context context) {
        NetWorkDetail detail = new NetWorkDetail();
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            detail.wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            detail.mobile = info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return detail;
    }

    public static class NetWorkDetail {
        private boolean wifi;
        private boolean mobile;

        public boolean isWifi() {
            return wifi;
        }

        public boolean isMobile() {
            return mobile;
        }

        @Override
        public String toString() {
            return wifi ? "wifi" : mobile ? "mobile" : "none";
        }
    }
}
