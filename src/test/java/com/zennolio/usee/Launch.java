package com.zennolio.usee;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.module_work.utils.SPUtils;

import localserver.LocalServer;
import roomserver.RoomServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app the way Android does, against the backend and room stand-ins, and shows what is
 * on screen: the texts of the resumed screen on stdout and a picture in
 * target/screen-&lt;Activity&gt;.png.
 * Left out of the normal test run; start it with
 * {@code mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false}.
 * <p>
 * Properties: launch.activity (class name, default Splash, started from the launcher), launch.user
 * (a seed user id whose login token is saved first, e.g. 2001), launch.click (view id names,
 * comma-separated, clicked one after another on the screen reached or its topmost dialog showing
 * one, e.g. tv_login_by_phone; android:button1 for a platform id; a name that is no id is a shown
 * text, e.g. Near), launch.location (latitude,longitude: the device's last GPS fix).
 * Each screen the app opens is followed, as Android would show it; each service it starts runs
 * (one instance per service class, a later start delivers another start command to it, destroyed
 * when it stops itself or the run ends); the windows are drawn each frame, which finishes page
 * turns and smooth scrolls (computeScroll); each toast's words are printed when it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    private Activity current;
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<String, Integer> startIds = new LinkedHashMap<>();
    private int toasts;
    private Bitmap frame;

    @Test
    public void launch() throws Exception {
        LocalServer server = new LocalServer();
        String base = server.start(0);
        BaseHttpInterface.BASEURL = base;
        BaseHttpInterface.socketBaseUrl = base;
        RoomServer room = new RoomServer(server.store());
        server.store().socketPort = room.start(0);
        try {
            // The user accepts the permission prompts the app shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
            String[] at = System.getProperty("launch.location", "").split(",");
            if (at.length == 2) { // the device's last GPS fix
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(at[0]));
                fix.setLongitude(Double.parseDouble(at[1]));
                fix.setTime(System.currentTimeMillis());
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            }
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
                String idName = id.trim().replace(":", ":id/");
                int res = current.getResources().getIdentifier(idName, "id", current.getPackageName());
                View v = null;
                for (View root : WindowManagerGlobal.getInstance().getWindowViews()) { // the topmost window's
                    View found = res == 0 ? withText(root, id.trim()) : root.findViewById(res);
                    v = found != null && found.isShown() ? found : v;
                }
                while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent(); // a text's tap goes to the row or tab holding it
                }
                System.out.println("== click " + id.trim() + (v == null ? " (not on this screen)" : ""));
                if (v != null) {
                    v.performClick();
                    settle();
                }
            }
            show();
        } finally {
            for (ServiceController<? extends Service> c : services.values()) {
                c.destroy();
            }
            room.stop();
            server.stop();
        }
    }

    /** Runs the app for a few seconds, opening each screen it starts. */
    private void settle() throws Exception {
        for (int round = 0; round < 5; round++) {
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                runServices();
                draw();
                printToasts();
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

    /** Creates each service the app started once and delivers each start to it; one that stopped itself goes. */
    private void runServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name)) {
                System.out.println("== service " + name);
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create());
            }
            services.get(name).withIntent(next).startCommand(0, startIds.merge(name, 1, Integer::sum));
        }
        services.entrySet().removeIf(e -> {
            ShadowService s = shadowOf(e.getValue().get());
            boolean stopped = s.isStoppedBySelf()
                    && (s.getStopSelfId() == 0 || s.getStopSelfId() == startIds.get(e.getKey()));
            if (stopped) {
                e.getValue().destroy();
                startIds.remove(e.getKey());
            }
            return stopped;
        });
    }

    /** A frame: each window draws, as the device's display does. */
    private void draw() {
        if (frame == null) {
            frame = Bitmap.createBitmap(Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            root.draw(new Canvas(frame));
        }
    }

    /** Prints the words of each toast shown since the last frame (the app's own toasts carry them in their view). */
    private void printToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            View view = shown.get(toasts).getView();
            StringBuilder words = new StringBuilder();
            if (view != null) {
                collectTexts(view, words);
            } else {
                words.append(ShadowToast.getTextOfLatestToast());
            }
            System.out.println("== toast " + words.toString().trim());
        }
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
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

    /** The shown text view under v showing exactly this text, or null. */
    private static View withText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
