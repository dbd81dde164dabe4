/*
 * Tests the picture preview opened from another user's profile photo tab. A locked secret photo
 * asks the viewer to pay. Paying 20 coins unlocks it and takes the coins from the viewer's server
 * balance, and saving then writes a .jpg named in a toast. On reopening, the profile shows the
 * photo unlocked. With too few coins a recharge dialog appears instead and nothing changes. A VIP
 * account sees the photo unlocked with no dialog. The helpers photoGrid and openFirstPhoto give
 * each test a laid-out grid and a preview screen built from the intent the grid click starts.
 */
package com.zennolio.usee.module_work.utils.photopreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.LoggedInTestCase;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.dialog.SavePicDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 50: a user's photos from the profile's photo tab, paid secret photos, saving a picture. */
public class PreviewPicTest extends LoggedInTestCase {

    /** The photo grid of the profile's photo tab, laid out. */
    private static RecyclerView photoGrid(UserPersonalInfoActivity profile) throws Exception {
        // Waits for the adapter, then measures and lays the grid out at a fixed exact 480 by 800
        // so its children exist to click and inspect.
        RecyclerView grid = profile.findViewById(R.id.rv_secret_picture);
        waitFor(() -> grid.getAdapter() != null);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private PreviewPicActivity openFirstPhoto(UserPersonalInfoActivity profile) throws Exception {
        // The grid click only queues an intent. The preview screen is built from it after its
        // target is checked.
        photoGrid(profile).getChildAt(0).performClick();
        Intent preview = nextStartedActivity();
        assertEquals(PreviewPicActivity.class.getName(), preview.getComponent().getClassName());
        return Robolectric.buildActivity(PreviewPicActivity.class, preview).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void payForSecretPhotoThenSaveIt() throws Exception {
        logIn("tom");
        UserPersonalInfoActivity profile = UserPersonalInfoTest.openProfile(1001);
        // A visible iv_lock means the first photo is locked for this viewer.
        assertEquals(View.VISIBLE, photoGrid(profile).getChildAt(0).findViewById(R.id.iv_lock).getVisibility());

        PreviewPicActivity preview = openFirstPhoto(profile);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof GotoVipOrWatchDialog);
        // The dialog's text names the 20-coin price.
        assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().contains("20"));
        click(ask, R.id.tv_go_to_watch);
        // isCostPhoto turning true marks the first image as paid for.
        waitFor(() -> preview.imageList.get(0).isCostPhoto());
        // The server balance after the 20-coin charge.
        assertEquals(80, server.store().user(2001).get("goldCoin").getAsInt());

        // Saving writes the (unwrapped) picture address's file to the pictures folder.
        preview.findViewById(R.id.tv_opt).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof SavePicDialog);
        click(save, R.id.bt_save_pic);
        // Formatting save_picture_done with an empty argument gives the toast's fixed prefix. The
        // saved path follows it and must end in .jpg.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(preview.getString(R.string.save_picture_done, "")));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".jpg"));

        // The profile now shows the photo unlocked.
        UserPersonalInfoActivity again = UserPersonalInfoTest.openProfile(1001);
        assertEquals(View.GONE, photoGrid(again).getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
    }

    /** Rule: without enough coins the photo stays locked and recharging is offered. */
    @Test
    public void lockedPhotoStaysLockedWithoutCoins() throws Exception {
        logIn("tom");
        // 10 coins is below the 20-coin price.
        server.store().user(2001).addProperty("goldCoin", 10);
        PreviewPicActivity preview = openFirstPhoto(UserPersonalInfoTest.openProfile(1001));
        click(ShadowDialog.getLatestDialog(), R.id.tv_go_to_watch);
        // The recharge dialog replaces the pay prompt. The photo stays unpaid and the balance
        // stays at 10.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoToChargeDialog);
        assertFalse(preview.imageList.get(0).isCostPhoto());
        assertEquals(10, server.store().user(2001).get("goldCoin").getAsInt());
    }

    /** Rule: a VIP sees secret photos without being asked to pay. */
    @Test
    public void vipSeesSecretPhotoUnasked() throws Exception {
        // This account is the VIP one, so the lock is hidden from the start.
        logIn("jack");
        UserPersonalInfoActivity profile = UserPersonalInfoTest.openProfile(1001);
        assertEquals(View.GONE, photoGrid(profile).getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
        openFirstPhoto(profile);
        // No dialog has been shown during this test, so opening the photo asked for nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
