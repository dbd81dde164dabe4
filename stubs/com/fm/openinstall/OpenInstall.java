/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall, install / wake-up attribution), which is
 * not served here and would ask OpenInstall's servers. There is no attribution to be had, so
 * init does nothing and both queries answer at once, on the calling thread, with empty data and
 * no channel (AppData with "" for both).
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(new AppData("", ""));
        }
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (adapter != null) {
            adapter.onWakeUp(new AppData("", ""));
        }
    }
}
