package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.module_work.manager.LogManagerUtil;
import com.zennolio.usee.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Tests of the main screen and what it opens: logs in the way the app's login does
 * (LogManagerUtil, which stores the token and fills AppStatus.ownUserInfo) and loads the live
 * configuration the way Splash does, then starts MainActivity.
 */
public abstract class LoggedInTestCase extends AppTestCase {

    /** Logs in with the stand-in's account name and password and loads the live config. */
    protected void logIn(String account) throws Exception {
        final String[] result = new String[1];
        LogManagerUtil.getLogOutManager().loginByUser(account, "123456", new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String msg) {
                result[0] = "ok";
            }

            @Override
            public void onFaulure(String msg) {
                result[0] = "failed: " + msg;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("ok", result[0]);
        AppStatus.configMap.clear();
        Robolectric.buildActivity(Splash.class).get().initLiveConfig();
        waitFor(() -> !AppStatus.configMap.isEmpty());
    }

    protected ActivityController<MainActivity> startMain() {
        return startMain(new Intent());
    }

    protected ActivityController<MainActivity> startMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }
}
