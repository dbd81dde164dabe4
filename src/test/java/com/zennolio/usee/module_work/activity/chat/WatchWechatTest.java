/*
 * Checks the coin-priced contact id offered in a chat. A VIP account confirms a 100-coin price and
 * sees the id, and asking a second time shows it again without a new charge. A non-VIP account is
 * sent to a different dialog and keeps its coins. chatWithLily reaches the chat the way a user
 * would, through the profile of user 1001, and balances are read straight from the test server's
 * store after waitForRequests lets pending calls end.
 */
package com.zennolio.usee.module_work.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.LoggedInTestCase;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.dialog.ShowWechatDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 43: paying coins to see a user's WeChat id, from the chat opened on their profile. */
public class WatchWechatTest extends LoggedInTestCase {

    /** Opens Lily's profile and, from its message button, the chat with her. */
    private static ChatActivity chatWithLily() throws Exception {
        // openProfile returns the live profile; its message button only records a start intent,
        // which is checked to name ChatActivity and then built by hand.
        UserPersonalInfoActivity profile = UserPersonalInfoTest.openProfile(1001);
        profile.findViewById(R.id.iv_send_message).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
    }

    /**
     * Reads a TextView inside a dialog rather than an activity; it throws ClassCastException if
     * the id is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPaysCoinsAndSeesWechat() throws Exception {
        logIn("jack");
        ChatActivity chat = chatWithLily();
        chat.findViewById(R.id.iv_wechat).performClick();
        // The dialogs appear only after server replies, so the test polls for the type of the
        // latest dialog instead of checking at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoToChargeDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.tv_content).contains("100"));

        confirm.findViewById(R.id.tv_be_vip).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowWechatDialog);
        assertEquals("lily_wx", text(ShadowDialog.getLatestDialog(), R.id.tv_wechat_number));
        // 4900 is the balance of user 2002 expected right after the confirmed purchase; the same
        // figure below proves the repeat view charged nothing.
        assertEquals(4900, server.store().user(2002).get("goldCoin").getAsInt());

        // Asking again shows the id without paying twice.
        ShadowDialog.getLatestDialog().dismiss();
        chatWithLily().findViewById(R.id.iv_wechat).performClick();
        // The isShowing check matters because the dismissed ShowWechatDialog stays the latest
        // dialog until the new one is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowWechatDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("lily_wx", text(ShadowDialog.getLatestDialog(), R.id.tv_wechat_number));
        // Waiting for outstanding requests first means a late charge could not slip past the
        // balance check.
        waitForRequests();
        assertEquals(4900, server.store().user(2002).get("goldCoin").getAsInt());
    }

    /** Rule: without VIP the WeChat id is not sold; becoming VIP is offered instead. */
    @Test
    public void nonVipIsOfferedVip() throws Exception {
        logIn("tom");
        chatWithLily().findViewById(R.id.iv_wechat).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoToChargeOrSendGiftsDialog);
        // User 2001 keeps its 100 coins, so nothing was charged while the other dialog was
        // offered.
        waitForRequests();
        assertEquals(100, server.store().user(2001).get("goldCoin").getAsInt());
    }
}
