/*
 * Robolectric tests open MainActivity after a base-class login and check what it prompts or sends
 * on start: the location pushed as a socket broadcast, the invite-code and reward dialogs for a
 * new guest account, the greeting dialog after registration, the check-in and lucky-draw dialogs
 * built by hand, and notification extras that lead to chat. Open dialogs are taken from those
 * ShadowDialog has recorded that still show once the main looper has run. Socket and XMPP traffic
 * is read back from the broadcast intents Robolectric records, filtered by action and a type
 * extra. Server-side effects are read from the local server's store. Static flags such as
 * ChatApplication.isSocketRunning and the permission grant are set before startMain, so they
 * already hold when the activity starts.
 */
package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.CheckRewardDialog;
import com.zennolio.usee.module_work.dialog.InviteCodeDialog;
import com.zennolio.usee.module_work.dialog.LuckDrawDialog;
import com.zennolio.usee.module_work.dialog.SayHelloDialog;
import com.zennolio.usee.module_work.dialog.SystemMsgDialog;
import com.zennolio.usee.module_work.manager.GiftManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 15-21: what the main screen asks or tells the user when it opens. */
public class MainPromptsTest extends LoggedInTestCase {

    /** Job 15: with the permission granted, the fix goes to the room socket and to ownUserInfo. */
    @Test
    public void locationIsSharedThroughTheSocket() throws Exception {
        logIn("tom");
        ChatApplication.isSocketRunning = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.04);
        fix.setLongitude(121.56);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands this location back as the last known GPS one, so no real provider is
        // needed; the asserts below use a 1e-9 tolerance because the doubles go through Intent
        // extras and the user info.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        startMain();
        // Blocks until at least one socket broadcast of type 15 has been recorded, then returns
        // the earliest one.
        Intent put = socketBroadcast(15);
        assertEquals(25.04, put.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.56, put.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(25.04, AppStatus.ownUserInfo.getLatitude(), 1e-9);
    }

    /** Without the permission nothing is located or sent. */
    @Test
    public void deniedLocationSendsNothing() throws Exception {
        logIn("tom");
        ChatApplication.isSocketRunning = true;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startMain();
        // Runs 500 ms of main-looper time first, so delayed work posted at start would have run;
        // an empty list shows only that no type-15 broadcast was recorded within that window.
        idle(500);
        assertTrue(socketBroadcasts(15).isEmpty());
    }

    /** Jobs 16 and 17: a new account is asked for an invite code and told of its coin reward. */
    @Test
    public void newUserEntersInviteCode() throws Exception {
        guestLogIn();
        MainActivity activity = startMain().get();
        // shownDialogs idles 50 ms first, so dialogs posted to the looper during startup are
        // included.
        List<Dialog> shown = shownDialogs();
        InviteCodeDialog invite = find(shown, InviteCodeDialog.class);
        SystemMsgDialog reward = find(shown, SystemMsgDialog.class);
        assertNotNull(invite);
        assertNotNull(reward);
        assertEquals("+50", ((TextView) reward.findViewById(R.id.tv_money)).getText().toString());

        EditText code = invite.findViewById(R.id.input_code_edit);
        code.setText("NOPE00"); // nobody's code: the server's message, the dialog stays
        invite.findViewById(R.id.enter_invite_code).performClick();
        // The server's refusal comes back asynchronously, so the toast is polled for; toastText
        // reads the custom toast view, not the shadow's plain text.
        waitFor(() -> "Invalid invitation code".equals(toastText()));
        assertTrue(invite.isShowing());

        code.setText("TOM001");
        invite.findViewById(R.id.enter_invite_code).performClick();
        waitFor(() -> !invite.isShowing());
        assertEquals(activity.getString(R.string.invitation_success), toastText());
        // Checks on the server side that the current account is now recorded as invited.
        assertTrue(localserver.HomeHandlers.invited(server.store(), AppStatus.ownUserInfo.getUserId()));

        idle(5000); // the reward notice closes by itself
        assertFalse(reward.isShowing());
    }

    /** Job 16: cancelling the invite dialog tells the server the step was skipped. */
    @Test
    public void newUserSkipsInviteCode() throws Exception {
        guestLogIn();
        startMain();
        InviteCodeDialog invite = find(shownDialogs(), InviteCodeDialog.class);
        invite.findViewById(R.id.tv_cancle).performClick();
        assertFalse(invite.isShowing());
        // The dialog closes as soon as it is clicked, but the skip reaches the server only when
        // its request completes, so the store is polled.
        waitFor(() -> localserver.HomeHandlers.gaveUpInvite(server.store(), AppStatus.ownUserInfo.getUserId()));
    }

    /** Job 18: after registering, one tap greets every suggested anchor over XMPP. */
    @Test
    public void sayHelloGreetsSuggestedAnchors() throws Exception {
        logIn("tom");
        ChatApplication.isXmppRunning = true;
        // Storing the account's own id under IS_FIRST_REGISTER marks it as just registered before
        // the activity starts, which the greeting dialog's appearance depends on.
        SPUtils.getInstance().put(AppStatus.IS_FIRST_REGISTER, AppStatus.ownUserInfo.getUserId()); // as registration leaves it
        startMain();
        SayHelloDialog hello = find(shownDialogs(), SayHelloDialog.class);
        assertNotNull(hello);
        RecyclerView anchors = hello.findViewById(R.id.rv_anchor);
        // The one-click greeting is tapped only after both anchors have loaded, so a message goes
        // to each of them.
        waitFor(() -> anchors.getAdapter() != null && anchors.getAdapter().getItemCount() == 2);
        hello.findViewById(R.id.tv_one_click_hellor).performClick();
        assertFalse(hello.isShowing());
        List<Intent> sent = new ArrayList<>();
        // The action is the package name with "ACTION_XMPP" appended, with no separator; type 1
        // with a -1 default leaves out intents that lack the extra, so the count of 2 means one
        // greeting per anchor.
        String action = RuntimeEnvironment.getApplication().getPackageName() + "ACTION_XMPP";
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction()) && i.getIntExtra("KEY_ACTION_TYPE_XMPP", -1) == 1) {
                sent.add(i);
            }
        }
        assertEquals(2, sent.size());
        // The flag is reset to 0 after greeting; the -1 default makes a missing key fail the
        // assert as well.
        assertEquals(0, (int) SPUtils.getInstance().get(AppStatus.IS_FIRST_REGISTER, -1));
    }

    /** Job 19: the check-in dialog, shown as its caller would, lists 7 days and checks in. */
    @Test
    public void dailyCheckIn() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        CheckRewardDialog dialog = new CheckRewardDialog(activity);
        dialog.show();
        RecyclerView days = dialog.findViewById(R.id.rl_check_reward);
        // The seven day rows exist only after the sign-in info request returns, so the check-in
        // tap waits for them.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        dialog.findViewById(R.id.tv_check_in).performClick();
        waitFor(() -> !dialog.isShowing());
        // 2001 is the logged-in account's id, the same id the ranking test expects as anchorId.
        assertEquals(1, localserver.HomeHandlers.signDays(server.store(), 2001));
        assertEquals(110, server.store().user(2001).get("goldCoin").getAsInt());
    }

    /** Job 19: a seventh day of coins and a gift shows both, with the gift's picture. */
    @Test
    public void seventhDayShowsItsCoinsAndGift() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        // This route replaces the server's sign-in info handler; Gson's JsonParser.parse reads
        // leniently, so the unquoted keys are accepted, and only the seventh day carries giftId 1
        // with quantity 2.
        server.route("/api/userSign/findSignInInfo", (req, store) -> localserver.Envelope.ok(new com.google.gson.JsonParser().parse(
                "[{coin:10},{coin:10},{coin:20},{coin:20},{coin:30},{coin:30},{coin:50,giftId:1,giftQuantity:2}]")));
        // Gift 1 has to be known to GiftManager before the dialog binds its rows.
        waitFor(() -> GiftManager.getGiftManager(activity).getGiftById(1) != null);
        CheckRewardDialog dialog = new CheckRewardDialog(activity);
        dialog.show();
        RecyclerView days = dialog.findViewById(R.id.rl_check_reward);
        // The child count is polled rather than the adapter count because the asserts read child
        // view 6, which exists only once the rows have been laid out.
        waitFor(() -> days.getChildCount() == 7);
        // The seventh day's 50 coins and its gift quantity of 2 are shown joined as "50 + 2".
        assertEquals("50 + 2", ((TextView) days.getChildAt(6).findViewById(R.id.tv_7)).getText().toString());
        assertEquals(View.VISIBLE, days.getChildAt(6).findViewById(R.id.iv_7).getVisibility());
    }

    /** Job 20: the lucky-draw dialog opens the draw page from the config. */
    @Test
    public void luckyDrawOpensDrawPage() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        LuckDrawDialog dialog = new LuckDrawDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.sd_go_to_luck_draw).performClick();
        assertFalse(dialog.isShowing());
        Intent next = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix is compared, so parameters appended after the token do not break the
        // check.
        assertTrue(next.getStringExtra(WebViewActivity.KEY_URL).startsWith(base + "/web/luckDraw.html?key=" + AppStatus.token));
    }

    /** Job 21: a notification's extras open the chat screen. */
    @Test
    public void notificationOpensChat() throws Exception {
        logIn("tom");
        // The notification data arrives as launch extras: from "fcm" and userId as a string.
        startMain(new Intent().putExtra("from", "fcm").putExtra("userId", "1001"));
        Intent next = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 21: a notification tapped while the main screen runs opens the chat screen too. */
    @Test
    public void notificationWhileRunningOpensChat() throws Exception {
        logIn("tom");
        // newIntent delivers the same extras to the already running activity instead of a fresh
        // launch.
        startMain().newIntent(new Intent().putExtra("from", "fcm").putExtra("userId", "1001"));
        Intent next = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
    }

    private void guestLogIn() throws Exception {
        logInAsGuest();
        // Guards the precondition that a guest login yields a new account; the invite tests depend
        // on it.
        assertTrue(AppStatus.ownUserInfo.isNewer());
        loadConfig();
    }

    /** The text of the last toast (ToastUtil shows its text in its own view). */
    static String toastText() {
        // Returns null when there is no toast, or when a toast has no custom view, so callers'
        // equals or assertEquals fail rather than throw.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    private static List<Dialog> shownDialogs() throws Exception {
        // getShownDialogs keeps dialogs that were shown earlier, so only those still showing are
        // kept.
        idle(50);
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * Returns the first dialog of the type, or null if none is showing.
     */
    private static <T> T find(List<Dialog> dialogs, Class<T> type) {
        for (Dialog d : dialogs) {
            if (type.isInstance(d)) {
                return type.cast(d);
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running every task that falls due in that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<Intent> socketBroadcasts(int type) {
        // The action is the package name with "ACTION_SOCKET" appended, with no separator; the -1
        // default keeps out broadcasts without a type.
        String action = RuntimeEnvironment.getApplication().getPackageName() + "ACTION_SOCKET";
        List<Intent> list = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction()) && i.getIntExtra("KEY_ACTION_TYPE_SOCKET", -1) == type) {
                list.add(i);
            }
        }
        return list;
    }

    private static Intent socketBroadcast(int type) throws Exception {
        waitFor(() -> !socketBroadcasts(type).isEmpty());
        // The list is built again after the wait because the one checked inside the lambda is not
        // kept.
        return socketBroadcasts(type).get(0);
    }
}
