/*
 * Drives the login screen that Splash opens when no token is saved, covering one way of signing in
 * per test. Guest login is tried with the phone-state permission granted, denied, interrupted, and
 * after a failed request. The other tests cover sign-in through each social icon, the hidden
 * id-and-password form unlocked by quick taps, the phone-code form, and the links to other
 * screens. Results are read from started intents, toasts, dialogs and the test server's store, so
 * tests idle or wait on the main looper before asserting.
 */
package com.zennolio.usee.module_work.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.StartTestCase;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 2–6 and 9 on the login screen Splash opens when no token is saved. */
public class LoginActivityTest extends StartTestCase {

    /**
     * launch returns the intent Splash started; with no token saved it names LoginActivity, which
     * open then builds.
     */
    private LoginActivity loginScreen() throws Exception {
        return open(launch());
    }

    @Test
    public void guestLoginOfNewDeviceGoesToRegistration() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_by_phone);
        Intent next = nextStartedActivity();
        assertTrue(started(RegisterActivity.class, next));
        // The id filled into AppStatus.ownUserInfo finds the user the server created for this
        // device; it must be stored with guestBind false, and its token must sit both in AppStatus
        // and in SharedPreferences under the key the launch reads.
        JsonObject user = server.store().user(AppStatus.ownUserInfo.getUserId());
        assertEquals(false, user.get("guestBind").getAsBoolean());
        assertEquals(AppStatus.token, com.zennolio.usee.module_work.utils.SPUtils.getInstance().get("SP_LOGIN_PALT_URL_KEY", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void guestLoginWithPhoneStateDeniedShowsSettingsTipOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_by_phone);
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Robolectric records the permission request without answering it, so the test answers by
        // calling onRequestPermissionsResult itself.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The guest button works once per screen: a second tap asks nothing and logs in nobody.
        tip.dismiss();
        click(login, R.id.tv_login_by_phone);
        // The same dialog object means the second tap showed neither a new tip nor a new prompt.
        assertTrue(ShadowDialog.getLatestDialog() == tip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains every intent started meanwhile and accepts only ones without a component, so no
        // screen of the app was opened.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(next.toString(), next.getComponent() == null);
        }
        // The store must still hold 4 users, so no guest user was created.
        assertEquals(4, server.store().users.size());
    }

    @Test
    public void guestLoginCanBeRetriedAfterItFailed() throws Exception {
        LoginActivity login = loginScreen();
        // Pointing BASEURL at an unserved path under the test server makes the guest request fail;
        // the toast marks that failure as handled before the URL is restored.
        BaseHttpInterface.BASEURL = base + "/unreachable";
        click(login, R.id.tv_login_by_phone);
        waitFor(() -> lastToast() != null);
        BaseHttpInterface.BASEURL = base;
        // The second tap must go through, which shows the failure left the button usable.
        click(login, R.id.tv_login_by_phone);
        assertTrue(started(RegisterActivity.class, nextStartedActivity()));
    }

    @Test
    public void guestLoginWithInterruptedPermissionPromptShowsSettingsTip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_by_phone);
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // An interrupted prompt answers with empty arrays: nothing was granted.
        login.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        // The tip must appear even though the result holds no DENIED entry.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
    }

    @Test
    public void socialSignInWithEachPlatform() throws Exception {
        int[] icons = {R.id.iv_facebook, R.id.iv_google, R.id.iv_line, R.id.iv_instagram};
        String[] platforms = {"facebook", "google", "line", "instagram"};
        for (int i = 0; i < icons.length; i++) {
            // The static flag is cleared before each new screen, as cleanStart does once per test,
            // so each iteration starts like the first.
            LoginActivity.isOpen = false;
            // Built from an explicit intent rather than through Splash, so one test can open four
            // screens in turn.
            LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            click(login, icons[i]);
            assertTrue(started(RegisterActivity.class, nextStartedActivity()));
            String platformId = server.store().user(AppStatus.ownUserInfo.getUserId()).get("platformId").getAsString();
            // Each new user's platformId on the server must start with that platform's name and a
            // colon, proving the matching icon's sign-in ran.
            assertTrue(platformId, platformId.startsWith(platforms[i] + ":"));
        }
    }

    @Test
    public void wechatLoginRefusedWithoutTheClient() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.rl_login_by_wechat);
        // Idling for a second runs the posted click work; the toast must name the missing client
        // and no activity may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(string(R.string.please_install_wechat), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hiddenIdAndPasswordLogin() throws Exception {
        LoginActivity login = loginScreen();
        // Five taps in a row unlock the hidden form in place of the guest-login row; click idles
        // the looper after each one.
        for (int i = 0; i < 5; i++) {
            click(login, R.id.iv_other);
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_loginbyuser).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_visitor_login).getVisibility());
        type(login, R.id.et_username, "tom");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        assertTrue(started(MainActivity.class, nextStartedActivity()));
        // Seed account tom is user 2001.
        assertEquals(2001, AppStatus.ownUserInfo.getUserId());
    }

    @Test
    public void hiddenLoginNeedsFiveQuickTapsAndBothFields() throws Exception {
        LoginActivity login = loginScreen();
        for (int i = 0; i < 4; i++) {
            click(login, R.id.iv_other);
        }
        assertEquals(View.GONE, login.findViewById(R.id.ll_loginbyuser).getVisibility());
        // A pause over 3 s restarts the count: four more taps are still not enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 4; i++) {
            click(login, R.id.iv_other);
        }
        assertEquals(View.GONE, login.findViewById(R.id.ll_loginbyuser).getVisibility());
        // A fifth tap inside the new window completes the count.
        click(login, R.id.iv_other);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_loginbyuser).getVisibility());

        type(login, R.id.et_username, "tom");
        // With the password left empty the tap must start nothing.
        click(login, R.id.tv_login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.tv_login);
        // A wrong password does reach the server, and its refusal shows as this toast text.
        waitFor(() -> "Wrong id or password".equals(lastToast()));
    }

    @Test
    public void phoneFormSendsCodeAndCountsDown() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.phone_number, "13800138000");
        click(login, R.id.send_code);
        // Polls until the button reads 59s, which shows the countdown started after the code was
        // sent.
        waitFor(() -> "59s".equals(text(login, R.id.send_code)));
        // The store keys codes by prefix plus number, so 13800138000 on this screen's starting
        // prefix becomes +8613800138000.
        assertEquals("123456", server.store().smsCodes.get("+8613800138000"));
        assertTrue(!login.findViewById(R.id.send_code).isEnabled());
    }

    @Test
    public void phoneFormRefusesShortOrEmptyNumber() throws Exception {
        LoginActivity login = loginScreen();
        // An empty number is refused with a toast.
        click(login, R.id.send_code);
        assertEquals(string(R.string.please_write_correct_phone_number), lastToast());
        // Seven digits is too short: no code may reach the store, and the button keeps its label,
        // so no countdown began.
        type(login, R.id.phone_number, "1380013");
        click(login, R.id.send_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(server.store().smsCodes.isEmpty());
        assertEquals(string(R.string.send_code), text(login, R.id.send_code));
    }

    @Test
    public void phoneIconOpensThePhoneForm() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.rl_login_by_phone);
        Intent next = nextStartedActivity();
        assertTrue(started(LoginByPhoneActivity.class, next));
        // The tag extra must be 1; a result of 0, the getIntExtra default here, would mean it was
        // missing.
        assertEquals(1, next.getIntExtra("tag", 0));
    }

    @Test
    public void agreementOpensPrivacyPolicyPage() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_registration_agreement);
        Intent next = nextStartedActivity();
        assertTrue(started(WebViewActivity.class, next));
        // The policy page lives on the test server at base plus /web/privacy.html, and opening
        // that intent must succeed.
        assertEquals(base + "/web/privacy.html", next.getStringExtra(WebViewActivity.KEY_URL));
        assertNotNull(open(next));
    }
}
