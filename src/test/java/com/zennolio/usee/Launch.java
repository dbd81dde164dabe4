package com.zennolio.usee;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.module_work.utils.SPUtils;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way Android does, against the backend stand-in, and shows what is on screen:
 * the texts of the resumed screen on stdout and a picture in target/screen-&lt;Activity&gt;.png.
 * Left out of the normal test run; start it with
 * {@code mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false}.
 * <p>
 * Properties: launch.activity (class name, default Splash, started from the launcher), launch.user
 * (a seed user id whose login token is saved first, e.g. 2001), launch.click (view id names,
 * comma-separated, clicked one after another on the screen reached, e.g. tv_login_by_phone).
 * Each screen the app opens is followed, as Android would show it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private Activity current;

    @Test
    public void launch() throws Exception {
        LocalServer server = new LocalServer();
        String base = server.start(0);
        BaseHttpInterface.BASEURL = base;
        BaseHttpInterface.socketBaseUrl = base;
        try {
            // The user accepts the permission prompts the app shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
            String user = System.getProperty("launch.user", "");
            if (!user.isEmpty()) {
                String token = server.store().login(server.store().user(Integer.parseInt(user)));
                SPUtils.getInstance().put("SP_LOGIN_PALT_URL_KEY", token);
            }
            String name = System.getProperty("launch.activity", "");
            Class<? extends Activity> first = name.isEmpty() ? Splash.class
                    : Class.forName(name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), first);
            if (first == Splash.class) {
                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            }
            current = Robolectric.buildActivity(first, intent).setup().get();
            settle();
            String clicks = System.getProperty("launch.click", "");
            for (String id : clicks.split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int res = current.getResources().getIdentifier(id.trim(), "id", current.getPackageName());
                View v = res == 0 ? null : current.findViewById(res);
                System.out.println("== click " + id.trim() + (v == null ? " (not on this screen)" : ""));
                if (v != null) {
                    v.performClick();
                    settle();
                }
            }
            show();
        } finally {
            server.stop();
        }
    }

    /** Runs the app for a few seconds, opening each screen it starts. */
    private void settle() throws Exception {
        for (int round = 0; round < 5; round++) {
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return;
            }
            System.out.println("== opens " + next.getComponent().getShortClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private void show() throws Exception {
        View decor = current.getWindow().getDecorView();
        System.out.println("== screen " + current.getClass().getName());
        printTexts(decor);
        int w = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        File out = new File("target", "screen-" + current.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture " + out.getAbsolutePath());
    }

    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            CharSequence hint = t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  [" + v.getClass().getSimpleName() + "] " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + v.getClass().getSimpleName() + "] (" + hint + ")");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
