/*
 * Drives the launcher screen through launch() and checks where it routes and what it leaves in
 * AppStatus. With no saved token the next activity is the login screen. A token saved by
 * saveTokenOf logs that user in and opens the main screen. An unknown token returns to login with
 * an expiry toast. Each test reads the intent of the next started activity, then the AppStatus
 * fields that the login and configuration answers fill.
 */
package com.zennolio.usee.module_work.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.StartTestCase;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.utils.SPUtils;

import org.junit.Test;

/** Job 1: the launcher screen routes by the saved token and fills the app's configuration. */
public class SplashTest extends StartTestCase {

    @Test
    public void withoutTokenOpensLogin() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedTokenLogsInByKeyAndOpensMain() throws Exception {
        // saveTokenOf returns the token it saved for user 2001; the app must end up holding that
        // same token.
        String token = saveTokenOf(2001);
        Intent next = launch();
        assertTrue(started(MainActivity.class, next));
        assertEquals(2001, AppStatus.ownUserInfo.getUserId());
        assertEquals(token, AppStatus.token);
        // getLiveConfig filled the configuration; the module delegate was created and its DB opened.
        assertNotNull(AppStatus.configMap.get(5));
        assertNotNull(ChatApplication.getDaoSession());
        assertFalse(AppStatus.isFilterRobot);
    }

    @Test
    public void expiredTokenFallsBackToLogin() throws Exception {
        // A value the server does not know as a session is stored under this preference key, so
        // logging in by key fails and the expiry branch runs.
        SPUtils.getInstance().put("SP_LOGIN_PALT_URL_KEY", "no-such-session");
        Intent next = launch();
        assertTrue(started(LoginActivity.class, next));
        assertEquals("Login has expired, please log in again", lastToast());
    }

    @Test
    public void channelReviewSetsRobotFilter() throws Exception {
        // The setting is added on the server before launch so the configuration answer carries
        // filterRobot; waitFor polls because that answer may arrive after launch returns.
        server.store().settings.addProperty("filterRobot", true);
        launch();
        waitFor(() -> AppStatus.isFilterRobot);
    }
}
