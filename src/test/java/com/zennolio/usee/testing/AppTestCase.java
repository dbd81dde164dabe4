package com.zennolio.usee.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.ixderen.module.lib.base.BaseActivityManager;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

import localserver.LocalServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, the app pointed at it, and a
 * way to wait for answers that the app's HTTP threads hand to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected LocalServer server;
    protected String base;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Static state of the app's libraries that outlives a test: EventBus subscribers of
        // earlier tests' screens, and ButterKnife's click debouncing, which re-enables clicks in a
        // posted runnable that a test may end before.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The app's own static flags, which a new Application does not reset.
        LoginActivity.isOpen = false;
        AppStatus.configMap.clear();
        AppStatus.isFilterRobot = false;
        ChatApplication.isSocketRunning = false;
        ChatApplication.isXmppRunning = false;
        ChatApplication.ISLOCATION = false;
        server = new LocalServer();
        base = server.start(0);
        BaseHttpInterface.BASEURL = base;
        BaseHttpInterface.socketBaseUrl = base;
    }

    @After
    public void stopServer() throws Exception {
        settle();
        closeScreens();
        BaseActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Requests still in flight end now; their answers run while the screens that made them are
     * still there, not inside the next test. A base that destroys screens after a test calls
     * this first.
     */
    protected void settle() throws Exception {
        server.stop();
        final int[] quiet = {0};
        waitFor(() -> (quiet[0] = shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 10);
    }

    /** Logs in with the seed's password "123456"; see {@link #logIn(String, String)}. */
    protected void logIn(String account) throws Exception {
        logIn(account, "123456");
    }

    /**
     * Logs in as the login screen does (LogManagerUtil.loginByUser, which stores the token and
     * fills AppStatus.ownUserInfo) and waits for its success.
     */
    protected void logIn(String account, String password) throws Exception {
        final String[] result = new String[1];
        LogManagerUtil.getLogOutManager().loginByUser(account, password, new LogManagerUtil.LoginCallBack() {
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
        assertEquals("login", "ok", result[0]);
    }

    /** Logs in as a new guest, as the login screen's guest button does (LogManagerUtil.loginByVisitor). */
    protected void logInAsGuest() throws Exception {
        final String[] result = new String[1];
        LogManagerUtil.getLogOutManager().loginByVisitor(new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String msg) {
                result[0] = "ok";
            }

            @Override
            public void onFaulure(String msg) {
                result[0] = msg;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("ok", result[0]);
    }

    /**
     * Opens the main screen as LoginActivity.loginSuccess does once logged in, with the location
     * permission granted as a user would, so it asks nothing and shows no refusal dialog.
     */
    protected MainActivity openMain() throws Exception {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), true).get();
    }

    /**
     * Starts the main screen with this intent, granting the location permission first or leaving
     * it as the test set it. The screen is kept and destroyed after the test.
     */
    protected ActivityController<MainActivity> startMain(Intent intent, boolean grantLocation) {
        if (grantLocation) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return keep(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** Keeps the controller so the screen is destroyed after the test (its statics reset). */
    protected <T extends ActivityController<?>> T keep(T controller) {
        screens.add(controller);
        return controller;
    }

    /**
     * Destroys the kept screens, after {@link #settle()}; a base whose teardown needs them gone
     * before its own steps calls it there.
     */
    protected void closeScreens() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        screens.clear();
    }

    /** Runs the main looper, letting time pass, until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.call());
    }

    /** The next activity the app started, waiting for it if needed. */
    protected static Intent nextStartedActivity() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
