/*
 * Covers the registration step a guest reaches from the login screen's phone entry. Both a gender
 * and a birthday must be chosen before the register button leads to MainActivity. The happy path
 * checks what the server stored for the new user and the first-register marker kept in SPUtils.
 * The refusal path checks the two toasts in order and that no screen was started.
 */
package com.zennolio.usee.module_work.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.StartTestCase;
import com.zennolio.usee.module_work.activity.login.LoginActivity;
import com.zennolio.usee.module_work.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a new account chooses gender and birthday before the main screen. */
public class RegisterActivityTest extends StartTestCase {

    /**
     * The started intent is asserted to name RegisterActivity before it is opened, so a changed
     * route fails here rather than later.
     */
    private RegisterActivity newGuestRegistration() throws Exception {
        LoginActivity login = open(launch());
        click(login, R.id.tv_login_by_phone);
        Intent next = nextStartedActivity();
        assertTrue(started(RegisterActivity.class, next));
        return open(next);
    }

    @Test
    public void newUserRegistersGenderAndBirthday() throws Exception {
        RegisterActivity register = newGuestRegistration();
        click(register, R.id.iv_woman);
        click(register, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1995, 4, 6) is 6 May 1995, shown as month-day-year
        // "05-06-1995".
        picker.updateDate(1995, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's listener updates the birthday text through the main looper, so the looper
        // is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-06-1995", text(register, R.id.tv_birthday));
        click(register, R.id.tv_register);
        assertTrue(started(MainActivity.class, nextStartedActivity()));
        JsonObject user = server.store().user(AppStatus.ownUserInfo.getUserId());
        // Choosing iv_woman is stored on the server as sex 0.
        assertEquals(0, user.get("sex").getAsInt());
        assertEquals("05-06-1995", user.get("birthday").getAsString());
        // The main screen greets this new user (job 18).
        assertEquals(AppStatus.ownUserInfo.getUserId(), (int) SPUtils.getInstance().get(AppStatus.IS_FIRST_REGISTER, 0));
    }

    @Test
    public void registerNeedsGenderThenBirthday() throws Exception {
        RegisterActivity register = newGuestRegistration();
        click(register, R.id.tv_register);
        // Without a gender the first refusal concerns the gender; only after iv_man is chosen does
        // the birthday refusal show.
        assertEquals(string(R.string.register_choose_gender), lastToast());
        click(register, R.id.iv_man);
        click(register, R.id.tv_register);
        assertEquals(string(R.string.register_choose_birthday), lastToast());
        // Neither refused click started any screen, so the application's next started activity is
        // null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
