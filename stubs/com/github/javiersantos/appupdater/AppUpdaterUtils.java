/*
 * Stand-in for AppUpdater's AppUpdaterUtils (com.github.javiersantos.appupdater), not served
 * here. The real check reads the app's Google Play page, which can't be reached here, so start()
 * answers, posted to the main thread, that no update was found: onSuccess(update with the running
 * version and the app's Play Store URL, false).
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdaterUtils {

    private final Context context;
    private UpdateListener updateListener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.updateListener = listener;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onSuccess(new Update(runningVersion(), playStoreUrl()), false);
                }
            }
        });
    }

    private String runningVersion() {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private URL playStoreUrl() {
        try {
            return new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public interface UpdateListener {

        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
