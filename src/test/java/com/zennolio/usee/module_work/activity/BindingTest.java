package com.zennolio.usee.module_work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.activity.login.LoginByPhoneActivity;
import com.zennolio.usee.module_work.activity.profile.PersonSetttingActivity;
import com.zennolio.usee.module_work.activity.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 10–12: a guest binds the account to a phone or WeChat, a user certifies by phone. */
public class BindingTest extends StartTestCase {

    /** A new guest, logged in, on the main screen's "me" tab. */
    private MainActivity guestOnMeTab() throws Exception {
        LoginActivity login = open(launch());
        click(login, R.id.tv_login_by_phone);
        // The phone-login button starts the register screen; the test only checks that it was
        // started and does not open it.
        assertTrue(started(RegisterActivity.class, nextStartedActivity()));
        // The main screen is opened by hand with a plain intent, not reached from the register
        // screen.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.rb_my);
        // Lets one second of main-looper time pass, so the tab's posted work runs before the
        // caller taps its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private BindingPhoneNumberOrWhchatActivity bindingChooserFromSettings() throws Exception {
        MainActivity main = guestOnMeTab();
        click(main, R.id.rl_setting);
        PersonSetttingActivity settings = open(nextStartedActivity());
        click(settings, R.id.rl_binding_phone_number_or_wechat);
        Intent next = nextStartedActivity();
        // tag 1 marks the chooser opened from settings; the extra's default of 0 makes a missing
        // tag fail here.
        assertEquals(1, next.getIntExtra("tag", 0));
        return open(next);
    }

    @Test
    public void guestBindsPhoneNumber() throws Exception {
        BindingPhoneNumberOrWhchatActivity chooser = bindingChooserFromSettings();
        // Read before binding, so the stored user can be looked up by this id afterwards.
        int guestId = AppStatus.ownUserInfo.getUserId();
        click(chooser, R.id.tv_bind_phone_number);
        LoginByPhoneActivity phone = open(nextStartedActivity());
        type(phone, R.id.phone_number, "912345678");
        click(phone, R.id.send_code);
        // The send button showing the 59(s) countdown means the send was handled before the code
        // is read from the server.
        waitFor(() -> "59(s)".equals(text(phone, R.id.send_code)));
        // The server keeps issued codes under the prefix shown on screen followed by the number,
        // so this types the very code it sent.
        type(phone, R.id.confirm_code, server.store().smsCodes.get(text(phone, R.id.tv_phone_prefix) + "912345678"));
        click(phone, R.id.tv_login_by_phone);
        // Submitting first shows a confirmation dialog; its tv_be_vip view confirms the bind.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_be_vip).performClick();
        waitFor(() -> string(R.string.bind_phone_number_success).equals(lastToast()));
        JsonObject guest = server.store().user(guestId);
        assertEquals("912345678", guest.get("mobile").getAsString());
        assertTrue(guest.get("guestBind").getAsBoolean());
        assertTrue(AppStatus.ownUserInfo.isGuestBind());
        // A successful bind finishes both the phone form and the chooser behind it.
        assertTrue(phone.isFinishing());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void guestWechatBindRefusedWithoutTheClient() throws Exception {
        BindingPhoneNumberOrWhchatActivity chooser = bindingChooserFromSettings();
        click(chooser, R.id.tv_bind_wechat);
        // The toast asking to install WeChat shows at once, and the chooser stays open.
        assertEquals(string(R.string.please_install_wechat), lastToast());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void userCertifiesByPhone() throws Exception {
        MainActivity main = guestOnMeTab();
        click(main, R.id.rl_account_certification);
        Intent next = nextStartedActivity();
        // tag 2 marks the chooser opened for certification.
        assertEquals(2, next.getIntExtra("tag", 0));
        BindingPhoneNumberOrWhchatActivity chooser = open(next);
        click(chooser, R.id.tv_bind_phone_number);
        LoginByPhoneActivity phone = open(nextStartedActivity());
        type(phone, R.id.phone_number, "912345678");
        click(phone, R.id.send_code);
        waitFor(() -> "59(s)".equals(text(phone, R.id.send_code)));
        type(phone, R.id.confirm_code, "123456");
        click(phone, R.id.tv_login_by_phone);
        // Waits until the app's own copy of the user is marked as bound to a mobile, then checks
        // that the server stored the same flag.
        waitFor(() -> AppStatus.ownUserInfo.isMobileBind());
        assertTrue(server.store().user(AppStatus.ownUserInfo.getUserId()).get("mobileBind").getAsBoolean());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void phoneFormRefusesEmptyNumberOrCode() throws Exception {
        // The seed user 2001's token is saved and set in AppStatus, so the form opens as for a
        // logged-in user without going through login.
        AppStatus.token = saveTokenOf(2001);
        // tag 2 opens the form in the certification mode, the same tag the chooser receives from
        // the "me" tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class).putExtra("tag", 2);
        LoginByPhoneActivity phone = open(intent);
        // The buttons stay off until a number of 7+ digits (send) and a code (submit) are typed.
        assertFalse(phone.findViewById(R.id.send_code).isEnabled());
        type(phone, R.id.phone_number, "912345678");
        assertTrue(phone.findViewById(R.id.send_code).isEnabled());
        assertFalse(phone.findViewById(R.id.tv_login_by_phone).isEnabled());
        type(phone, R.id.confirm_code, "000000");
        click(phone, R.id.tv_login_by_phone);
        // 000000 is not the issued code, so the server refuses it and the refusal shows as a
        // toast.
        waitFor(() -> "Wrong verification code".equals(lastToast()));
        assertFalse(phone.isFinishing());
        // No further screen was started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
