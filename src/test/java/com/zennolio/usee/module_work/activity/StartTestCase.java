package com.zennolio.usee.module_work.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderen.module.lib.base.BaseActivityManager;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.module_work.utils.SPUtils;
import com.zennolio.usee.testing.AppTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Start-up screens: the app's screens keep static state (LoginActivity.isOpen, the activity stack,
 * EventBus subscribers) that outlives one test, so each test starts from a clean slate, with the
 * phone-state and location permissions granted as a user would.
 */
public abstract class StartTestCase extends AppTestCase {

    @Before
    public void cleanStart() throws Exception {
        LoginActivity.isOpen = false;
        AppStatus.configMap.clear();
        AppStatus.isFilterRobot = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click debouncing re-enables clicks in a posted runnable; one left queued
        // when a test ends would block clicks in the next.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void finishAll() {
        BaseActivityManager.getInstance().finishAllActivity();
    }

    /** Saves a login token for the seed user, as an earlier login would have. */
    protected String saveTokenOf(int userId) {
        String token = server.store().login(server.store().user(userId));
        SPUtils.getInstance().put("SP_LOGIN_PALT_URL_KEY", token);
        return token;
    }

    /** Launches the app as the launcher does and returns the screen Splash opens next. */
    protected Intent launch() throws Exception {
        Robolectric.buildActivity(Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = nextStartedActivity();
        waitFor(() -> !AppStatus.configMap.isEmpty());
        return next;
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        // Runs what the click posted, among it the debouncing's re-enable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (ToastUtil shows it in its own toast_txt view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static boolean started(Class<?> cls, Intent intent) {
        return intent != null && cls.getName().equals(intent.getComponent().getClassName());
    }
}
