package com.zennolio.usee.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixderen.module.lib.base.BaseActivityManager;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.base.ChatApplication;

import localserver.LocalServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, the app pointed at it, and a
 * way to wait for answers that the app's HTTP threads hand to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected LocalServer server;
    protected String base;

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
