/*
 * Drives the main screen of a user whose token is already saved through both privacy-statement
 * paths. One path goes from the profile tab's settings row down to the page loaded into a WebView.
 * The other is the statement dialog, built directly on the main screen. Each test starts with
 * mainScreen, so Splash skips the login screen.
 */
package com.zennolio.usee.module_work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.activity.profile.PersonSetttingActivity;
import com.zennolio.usee.module_work.activity.profile.WebAssetsActivity;
import com.zennolio.usee.module_work.dialog.UserPrivacyStatementDialog;

import org.junit.Test;

/**
 * Job 9, the privacy statement a logged-in user reads: the settings row opens the bundled page;
 * the statement dialog (MainActivity shows it only in channel 200156 with robots filtered; this
 * build's channel is 200000) accepts or, declined, logs out.
 */
public class PrivacyTest extends StartTestCase {

    /**
     * Saving user 2001's token before launch makes Splash start MainActivity rather than the login
     * screen, and open turns that intent into a live activity.
     */
    private MainActivity mainScreen() throws Exception {
        saveTokenOf(2001);
        return open(launch());
    }

    @Test
    public void settingsRowOpensBundledPrivacyStatement() throws Exception {
        MainActivity main = mainScreen();
        // The tab holding the settings row is selected first so that row is on screen to be
        // clicked.
        click(main, R.id.rb_my);
        click(main, R.id.rl_setting);
        PersonSetttingActivity settings = open(nextStartedActivity());
        click(settings, R.id.rl_user_privacy_statement);
        WebAssetsActivity page = open(nextStartedActivity());
        WebView web = page.findViewById(R.id.web_assets_webview);
        // The WebView's shadow records the last URL handed to it; the page must come from the
        // APK's assets folder, not from the test server.
        assertEquals("file:///android_asset/privacy_statement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void statementDialogAcceptOrDeclineLogsOut() throws Exception {
        MainActivity main = mainScreen();
        // Cleared first so the assertion below can only pass if accepting sets the flag.
        AppStatus.isUserPrivacyStatement = false;
        UserPrivacyStatementDialog dialog = new UserPrivacyStatementDialog(main);
        dialog.show();
        dialog.findViewById(R.id.tv_be_vip).performClick();
        assertTrue(AppStatus.isUserPrivacyStatement);
        assertFalse(dialog.isShowing());

        // A fresh dialog is needed for the decline button, because the first one was dismissed by
        // accepting.
        UserPrivacyStatementDialog again = new UserPrivacyStatementDialog(main);
        again.show();
        again.findViewById(R.id.tv_go_to_watch).performClick();
        // Logging out posts work to the main looper; idling it runs that work before the started
        // activity and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(LoginActivity.class, nextStartedActivity()));
        assertTrue(main.isFinishing());
    }
}
