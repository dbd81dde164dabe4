package com.zennolio.usee.module_work.activity.userhomepage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests that start from a logged-in user: the app is started as the launcher does (Splash loads
 * the live config and, with no saved token, opens the login screen), then the seed account logs in
 * with its id and password through LogManagerUtil, as the login screen does.
 */
public abstract class LoggedInTestCase extends AppTestCase {

    @Override
    protected void logIn(String account) throws Exception {
        Robolectric.buildActivity(Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitFor(() -> AppStatus.configMap.containsKey(LiveConfigStatus.SHOWWECHATCOIN));
        Intent login = nextStartedActivity();
        if (!LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            throw new AssertionError("Splash opened " + login.getComponent());
        }
        super.logIn(account);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Waits until the app's HTTP requests are answered and their callbacks have run: no request in
     * flight and nothing due on the main looper, over ten polls in a row.
     */
    protected static void waitForRequests() throws Exception {
        final int[] quiet = {0};
        waitFor(() -> {
            boolean idle = HttpSender.getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && HttpSender.getOkHttpClient().dispatcher().queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 10;
        });
    }
}
