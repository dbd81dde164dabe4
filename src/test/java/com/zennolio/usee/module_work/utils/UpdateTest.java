/*
 * Drives the update check from the My tab. The server's version is compared with the running one.
 * That comparison decides whether the tv_has_new_version badge shows and whether tapping rl_update
 * opens an offer dialog or only shows the last-version toast. Accepting the offer starts
 * DownloadService, which the test runs synchronously. The downloaded archive fails the signer
 * check, so the file is deleted, no install activity starts and no notification remains.
 * MyProfileHandlers.stateOf(server) holds the served version and the download count.
 */
package com.zennolio.usee.module_work.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.MyTabTestCase;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.utils.update.DownloadService;

import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Jobs 90 and 94: check for an update from tab 4 and download it. */
public class UpdateTest extends MyTabTestCase {

    @Test
    public void newerVersionIsDownloadedAndAForeignlySignedApkRefused() throws Exception {
        logIn("tom");
        MainActivity tab = openMyTab();
        // The badge appears once the check finds the served version 9.9.9 newer than the running
        // one.
        waitFor(() -> myTab(tab).getView().findViewById(R.id.tv_has_new_version).getVisibility() == View.VISIBLE);
        tap(tab, R.id.rl_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("9.9.9", ((android.widget.TextView) offer.findViewById(R.id.tv_version_code)).getText().toString());
        offer.findViewById(R.id.umeng_update_id_ok).performClick();

        // Accepting only queues a service start. The intent is read here and run by hand below.
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download address is the local server's base plus /download/app.apk.
        assertEquals(base + "/download/app.apk", download.getStringExtra(DownloadService.APK_DOWNLOAD_URL));
        // The phone's shared storage has its download folder.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        // handleIntent runs the download on this thread, so it has finished before the next
        // assertion.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        assertEquals(1, MyProfileHandlers.stateOf(server).downloads);
        // The stand-in's archive is not signed by this app's signer: it is deleted, not installed.
        waitToast(tab.getString(R.string.down_failure));
        // FILE_URL_KEY holds the local path the archive was written to, and that file must be
        // gone.
        assertFalse(new File(download.getStringExtra(DownloadService.FILE_URL_KEY)).exists());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) tab.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is left behind after the refused archive.
        assertEquals(0, Shadows.shadowOf(nm).size());
    }

    /** Versions are compared part by part as numbers: 1.10 comes after the running 1.9. */
    @Test
    public void twoDigitVersionPartIsNewer() throws Exception {
        logIn("tom");
        // Compared as strings, "1.10" would sort before "1.9". Compared part by part as numbers,
        // 10 beats 9, so the offer must appear.
        AppStatus.versionName = "1.9";
        MyProfileHandlers.stateOf(server).appVersion().addProperty("version", "1.10");
        MainActivity tab = openMyTab();
        waitFor(() -> myTab(tab).getView().findViewById(R.id.tv_has_new_version).getVisibility() == View.VISIBLE);
        tap(tab, R.id.rl_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.10", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_code)).getText().toString());
    }

    @Test
    public void updateOlderThanTheRunningVersionOffersNothing() throws Exception {
        logIn("tom");
        // 0.9 is older than the running version, so the badge stays hidden and tapping yields only
        // the last-version toast.
        MyProfileHandlers.stateOf(server).appVersion().addProperty("version", "0.9");
        MainActivity tab = openMyTab();
        waitFor(() -> myTab(tab).getView().findViewById(R.id.tv_has_new_version).getVisibility() == View.GONE);
        tap(tab, R.id.rl_update);
        waitToast(tab.getString(R.string.last_version));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
