/*
 * Sets up the app at start-up. After the superclass setup, it initialises OpenInstall only in the
 * main process, then initialises the Agora module singleton with the application context in every
 * process. isMainProcess finds this process among the running processes by pid and compares its
 * name with the package name.
 */
package com.zennolio.usee.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.zennolio.usee.module_agora.AgoraApplication;
import com.zennolio.usee.module_common.application.AppStatus;

public class AppApplication extends AppStatus {

    @Override
    public void onCreate() {
        super.onCreate();

        if (isMainProcess()) {
            OpenInstall.init(this);
        }

        AgoraApplication.getInstance().init(getApplicationContext());
    }

    /**
     * 从manifest文件获取CHANNEL_CODE
     */
    private String getChannelCode() {
        // The default is returned only if the package lookup throws; otherwise the CHANNEL_CODE
        // metadata value is returned, which is null when that key is absent.
        String channel = "200000";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel_code = appInfo.metaData.getString("CHANNEL_CODE");
            String channel_official = appInfo.metaData.getString("UMENG_CHANNEL");
            String channel_appKey = appInfo.metaData.getString("UMENG_APPKEY");
            // Logs the channel code and the two Umeng metadata values, though only CHANNEL_CODE is
            // returned.
            Log.e("====TAG", "App:===  CHANNEL_CODE=" + channel_code + "========android_official===" + channel_official + "=====" + channel_appKey);
            channel = channel_code;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 判断程序是否在main进程
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns false when no running process has this pid.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return this.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

}
