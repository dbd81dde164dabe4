/*
 * Application base that stores itself in a static field, calls ApplicationUtils.init and caches
 * the package name and version for use anywhere in the app. It then passes memory and termination
 * callbacks on to a list of IApplicationDelegate objects. That list exists only after
 * initDelegatelist is called, which onCreate does not do; until then the forwarding methods do
 * nothing.
 */
package com.ixderen.module.lib.base;

import android.app.Application;

import com.ixderen.module.lib.utils.ApplicationUtils;

import java.util.List;

public class BaseApplication extends Application {

    /**
     * Null until initDelegatelist runs. Once created it is never replaced, so all forwarding
     * methods see the same delegates.
     */
    private static List<IApplicationDelegate> mAppDelegateList;
    public static final String deviceType = "Android";
    public static String packageName = "com.zennolio.miliao", versionName = "";
    public static int versionCode = 0;
    public static BaseApplication mContext;
    public static boolean isStartSplash;

    public static BaseApplication getIns() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getIns returns this instance to any code reached from
        // ApplicationUtils.init onward.
        mContext = this;
        ApplicationUtils.init(this);
        // If the lookup fails, the defaults stay: the preset packageName, an empty versionName and
        // versionCode 0.
        try {
            packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initDelegatelist() {
        // The lib module cannot name module_work's ChatApplication, so it is registered by name.
        if (mAppDelegateList == null) {
            // The list is created before the reflective load, so a failed load leaves it empty and
            // later calls do not retry.
            mAppDelegateList = new java.util.ArrayList<>();
            try {
                IApplicationDelegate delegate = (IApplicationDelegate) Class.forName("com.zennolio.usee.module_work.base.ChatApplication").newInstance();
                // The delegate's onCreate runs before it is added, so a delegate whose onCreate
                // throws is dropped.
                delegate.onCreate();
                mAppDelegateList.add(delegate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegateList != null && mAppDelegateList.size() > 0) {
            for (IApplicationDelegate delegate : mAppDelegateList) {
                delegate.onTerminate();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mAppDelegateList != null && mAppDelegateList.size() > 0) {
            for (IApplicationDelegate delegate : mAppDelegateList) {
                delegate.onLowMemory();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mAppDelegateList != null && mAppDelegateList.size() > 0) {
            for (IApplicationDelegate delegate : mAppDelegateList) {
                delegate.onTrimMemory(level);
            }
        }
    }

}
