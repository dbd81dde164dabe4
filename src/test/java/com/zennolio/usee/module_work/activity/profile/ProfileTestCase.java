package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests of the "my profile" tab: a user logged in as the app's login does (LogManagerUtil, which
 * fills AppStatus.ownUserInfo and the token), with the LiveConfig that Splash loads.
 */
public abstract class ProfileTestCase extends AppTestCase {

    /** Logs in as the app's login does, uploads going to the stand-in, with the stand-in's LiveConfig. */
    @Override
    protected void logIn(String account) throws Exception {
        // Qiniu uploads go to the same stand-in.
        System.setProperty("qiniu.upload.host", base);
        super.logIn(account);
        AppStatus.configMap.clear();
        for (JsonObject c : server.store().configs) {
            LiveConfig.DataBean bean = new com.google.gson.Gson().fromJson(c, LiveConfig.DataBean.class);
            AppStatus.configMap.put(bean.getId(), bean);
        }
    }

    protected JsonObject me() {
        return server.store().user(AppStatus.ownUserInfo.getUserId());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
    }

    /** The intent the screen started and the class it names. */
    protected static String nextStartedClass() throws Exception {
        return nextStartedActivity().getComponent().getClassName();
    }

    /** The text of the latest toast: ToastUtil shows it in its own view (toast_txt). */
    protected static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            android.view.View v = t.getView().findViewById(com.ixderen.module.lib.R.id.toast_txt);
            if (v instanceof android.widget.TextView) {
                return ((android.widget.TextView) v).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the app's toast (ToastUtil posts it to the main looper). */
    protected static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Hands a result back to the activity as Android does after the started screen finishes. */
    protected static void giveResult(Activity a, Intent started, int resultCode, Intent data) {
        Shadows.shadowOf(a).receiveResult(started, resultCode, data);
    }

    protected static void tapPhoto(android.support.v7.widget.RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(com.zennolio.usee.module_work.R.id.item_image).performClick();
    }

    /** Taps the "add" cell, picks an image from the gallery and lets uCrop hand back its output. */
    protected void pickAndCropInto(Activity screen, android.support.v7.widget.RecyclerView grid, int addPosition) throws Exception {
        tapPhoto(grid, addPosition);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zennolio.usee.module_work.R.id.albums).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File picked = new java.io.File(screen.getCacheDir(), "gallery.jpg");
        AlterInfoActivityTest.writeJpeg(picked);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(com.yalantis.ucrop.UCrop.REQUEST_CROP, crop.requestCode);
        android.net.Uri out = crop.intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        AlterInfoActivityTest.writeJpeg(new java.io.File(out.getPath()));
        org.robolectric.Shadows.shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, out));
    }

}
