package com.zennolio.usee.module_work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.AppraiseDialog;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.dialog.CallTypeDialog;
import com.zennolio.usee.module_common.dialog.ConfirmCancelDialog;
import com.zennolio.usee.module_work.activity.chat.AppraiseDialogforAnchor;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.google.gson.JsonObject;
import com.network.http.OkHttpUtil;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.util.ReflectionHelpers;
import com.zennolio.usee.module_work.activity.chat.SystemMessageListActivity;
import com.zennolio.usee.module_work.dialog.RobotMessagePopWindow;
import com.zennolio.usee.module_work.dialog.SystemMessagePopWindow;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.Event.VideoAccceptEvent;
import com.zennolio.usee.module_work.socket.ProtoDef;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;
import com.zennolio.usee.testing.RoomClient;
import com.zennolio.usee.testing.MainRoomTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Jobs 33 to 37: one-to-one calls between the app and a second user on the room stand-in. */
public class CallTest extends MainRoomTestCase {

    /** The next screen the app started, skipping intents without a component. */
    private static Intent nextScreen() throws Exception {
        Intent next = nextStartedActivity();
        while (next.getComponent() == null) {
            System.out.println("skipped " + next);
            next = nextStartedActivity();
        }
        return next;
    }

    private ActivityController<OTOActivity> openCallScreen() throws Exception {
        Intent next = nextScreen();
        assertEquals(OTOActivity.class.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(OTOActivity.class, next).setup());
    }

    /** The in-call part (OTONormalFragment) shows the other user's name. */
    private static boolean inCall(OTOActivity a, String name) {
        TextView v = a.findViewById(R.id.normal_tv_name);
        return v != null && v.isShown() && name.equals(v.getText().toString());
    }

    /** Job 33: Tom calls Lily (60 coins/min); she is offered the call, accepts, the first minute is charged. */
    @Test
    public void dialIsOfferedAcceptedAndCharged() throws Exception {
        loginApp("tom");
        RoomClient lily = otherUser(1001);

        ChatApplication.getInstance().sendVideoRequest(1001, 3, false);
        OTOMsgProto.VideoDialMsg ring = OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body);
        assertEquals(201, ring.getStatus());
        assertEquals(2001, ring.getSrcUser().getId());

        OTOActivity call = openCallScreen().get();
        assertEquals("Lily", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) call.findViewById(R.id.tv_coins)).getText().toString().startsWith("-60"));

        lily.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(1).setSrcId(2001).build());
        waitFor(() -> inCall(call, "Lily"));
        waitFor(() -> AppStatus.ownUserInfo.userCash == 40);
        assertEquals(2060, room.coins(1001));
    }

    /** Job 33: Lily accepts before Tom's call screen is up; the screen then opens into the call. */
    @Test
    public void acceptBeforeTheCallScreenIsUpJoinsTheCall() throws Exception {
        loginApp("tom");
        RoomClient lily = otherUser(1001);
        ChatApplication.getInstance().sendVideoRequest(1001, 3, false);
        frame(lily, ProtoDef.VideoDialMsg_ID);
        Intent next = nextScreen();
        lily.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(1).setSrcId(2001).build());
        waitFor(() -> EventBus.getDefault().getStickyEvent(VideoAccceptEvent.class) != null);

        OTOActivity call = keep(Robolectric.buildActivity(OTOActivity.class, next).setup()).get();
        waitFor(() -> inCall(call, "Lily"));
    }

    /** Clicks the OK button of the latest dialog once it is a ConfirmCancelDialog (calls on mobile data). */
    private static void confirmMobileData() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmCancelDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    /**
     * Job 33 from the screens' own buttons: on Lily's profile Tom taps call (on mobile data he
     * confirms first); she is offered a video call and his ringing screen opens. She refuses; from
     * the profile's message button he opens the chat, taps its call button and chooses voice in
     * CallTypeDialog; she is offered a voice call at her voice price. She refuses again; the video
     * call action of the chat's "more" panel offers her a video call.
     */
    @Test
    public void callButtonsOfProfileAndChatRing() throws Exception {
        ChatApplication.getInstance().onCreate();   // the chat screen's database for this test's app
        loginApp("tom");
        RoomClient lily = otherUser(1001);
        UserPersonalInfoActivity profile = keep(Robolectric.buildActivity(UserPersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPersonalInfoActivity.class)
                        .putExtra("anchorId", 1001L)).setup()).get();
        waitFor(() -> "Lily".contentEquals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText()));

        profile.findViewById(R.id.tv_call).performClick();
        confirmMobileData();
        OTOMsgProto.VideoDialMsg ring = OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body);
        assertEquals(201, ring.getStatus());
        assertEquals(2001, ring.getSrcUser().getId());
        assertTrue(!ring.getIsVoice());
        ActivityController<OTOActivity> ringingScreen = openCallScreen();
        OTOActivity ringing = ringingScreen.get();
        assertEquals("Lily", ((TextView) ringing.findViewById(R.id.tv_name)).getText().toString());
        lily.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(2).setSrcId(2001).build());
        waitFor(() -> !room.isInCall(2001) && ringing.isFinishing());
        ringingScreen.pause().stop().destroy();

        profile.findViewById(R.id.iv_send_message).performClick();
        Intent chatIntent = nextScreen();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, chatIntent).setup()).get();
        chat.findViewById(R.id.img_right).performClick();
        confirmMobileData();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_voice_call).performClick();
        ring = OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body);
        assertEquals(201, ring.getStatus());
        assertTrue(ring.getIsVoice());
        assertEquals(30, ring.getPrice());
        ringingScreen = openCallScreen();
        lily.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(2).setSrcId(2001).build());
        OTOActivity voiceRinging = ringingScreen.get();
        waitFor(() -> !room.isInCall(2001) && voiceRinging.isFinishing());
        ringingScreen.pause().stop().destroy();

        // The chat's "more" panel: the video call action (there for chats opened as video chats).
        chat.findViewById(R.id.btn_input_more).performClick();
        GridView actions = chat.findViewById(R.id.gv_input_actions);
        int videoCall = -1;
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            View item = actions.getAdapter().getView(i, null, actions);
            if (chat.getString(R.string.video_call).contentEquals(((TextView) item.findViewById(R.id.tv_input_action_title)).getText())) {
                videoCall = i;
            }
        }
        actions.performItemClick(actions.getAdapter().getView(videoCall, null, actions), videoCall, videoCall);
        confirmMobileData();
        ring = OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body);
        assertTrue(!ring.getIsVoice());
        assertEquals(60, ring.getPrice());
        assertEquals(OTOActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** An anchor calls the app's user (Tom); the app is offered the call. */
    private ActivityController<OTOActivity> incomingFrom(RoomClient anchor) throws Exception {
        return incomingFrom(anchor, 2001);
    }

    /** The other user calls the app's user (userId); the app is offered the call. */
    private ActivityController<OTOActivity> incomingFrom(RoomClient anchor, long userId) throws Exception {
        anchor.send(ProtoDef.VideoDialReq_ID, OTOMsgProto.VideoDialReq.newBuilder().setDestId(userId).build());
        assertEquals(0, OTOMsgProto.VideoDialResp.parseFrom(frame(anchor, ProtoDef.VideoDialResp_ID).body).getErr().getCode());
        return openCallScreen();
    }

    /** Job 34: Lily calls Tom; his screen rings with her name and price, he accepts, both are in the call. */
    @Test
    public void incomingCallIsAccepted() throws Exception {
        loginApp("tom");
        RoomClient lily = otherUser(1001);
        OTOActivity call = incomingFrom(lily).get();
        assertEquals("Lily", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) call.findViewById(R.id.tv_coins)).getText().toString().startsWith("-60"));

        call.findViewById(R.id.response_accept).performClick();
        OTOMsgProto.VideoDialMsg accepted = OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body);
        assertEquals(204, accepted.getStatus());
        waitFor(() -> inCall(call, "Lily"));
        assertEquals(40, room.coins(2001));
    }

    /** Refusing closes the ringing screen and the caller hears 205; too few coins to accept opens the recharge prompt. */
    @Test
    public void refuseAndTooFewCoinsToAccept() throws Exception {
        server.store().user(2001).addProperty("goldCoin", 70);
        loginApp("tom");
        RoomClient lily = otherUser(1001);
        ActivityController<OTOActivity> first = incomingFrom(lily);
        OTOActivity call = first.get();
        call.findViewById(R.id.response_hang_up).performClick();
        assertEquals(205, OTOMsgProto.VideoDialMsg.parseFrom(frame(lily, ProtoDef.VideoDialMsg_ID).body).getStatus());
        assertTrue(call.isFinishing());
        waitFor(() -> !room.isInCall(2001));
        first.pause().stop().destroy();

        // Mia (40 coins/min) calls; Tom has 30 coins left.
        AppStatus.ownUserInfo.userCash = 30;
        RoomClient mia = otherUser(1002);
        OTOActivity second = incomingFrom(mia).get();
        second.findViewById(R.id.response_accept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoToChargeDialog && dialog.isShowing());
        assertTrue(room.isInCall(2001));
        assertNull(mia.poll(ProtoDef.VideoDialMsg_ID));
    }

    /** Jack (not following Mia, 40 coins/min) calls Mia and she accepts: the call screen in the call. */
    private ActivityController<OTOActivity> jackInCallWithMia(RoomClient mia) throws Exception {
        ChatApplication.getInstance().sendVideoRequest(1002, 3, false);
        frame(mia, ProtoDef.VideoDialMsg_ID);
        ActivityController<OTOActivity> screen = openCallScreen();
        mia.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(1).setSrcId(2002).build());
        waitFor(() -> inCall(screen.get(), "Mia"));
        return screen;
    }

    /** Job 35: in a call Jack follows Mia, then hangs up; both sides get the end of the call. */
    @Test
    public void followAndHangUpInACall() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        OTOActivity call = jackInCallWithMia(mia).get();

        TextView follow = call.findViewById(R.id.tv_add_follow);
        follow.performClick();
        assertTrue(OTOMsgProto.UserFollowMsg.parseFrom(frame(mia, ProtoDef.UserFollowMsg_ID).body).getSrcUser().getId() == 2002);
        waitFor(() -> call.getString(R.string.following).equals(follow.getText().toString()));
        assertTrue(server.store().follows.get(2002).contains(1002));

        call.findViewById(R.id.btn_refuse).performClick();
        OTOMsgProto.VideoHangupMsg end = OTOMsgProto.VideoHangupMsg.parseFrom(frame(mia, ProtoDef.VideoHangupMsg_ID).body);
        assertEquals(221, end.getStatus());
        assertEquals(40, end.getRevenue());
        assertEquals(5000 - 40, room.coins(2002));
    }

    /** Job 36: Mia hangs up; Jack sees the rating with the call's cost, rates and the screen closes. */
    @Test
    public void rateThePartnerAfterTheCall() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        OTOActivity call = jackInCallWithMia(mia).get();

        mia.send(ProtoDef.VideoHangupReq_ID, OTOMsgProto.VideoHangupReq.newBuilder().setDestId(2002).build());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppraiseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("Mia", ((TextView) rating.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) rating.findViewById(R.id.tv_fee)).getText().toString().startsWith("-40"));

        rating.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().userComments.size() == 1;
            }
        });
        assertEquals(1002, server.store().userComments.get(0).get("anchorId").getAsInt());
        waitFor(call::isFinishing);
    }

    /** Job 36: a tag picked under like is not sent after the rating is switched to dislike. */
    @Test
    public void switchingToDislikeDropsTheLikeTags() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        jackInCallWithMia(mia).get();

        mia.send(ProtoDef.VideoHangupReq_ID, OTOMsgProto.VideoHangupReq.newBuilder().setDestId(2002).build());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppraiseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = rating.findViewById(R.id.id_flowlayout);
        waitFor(() -> tags.getChildCount() == 2); // the like tags: Beautiful, Funny
        tags.getChildAt(1).performClick();
        rating.findViewById(R.id.radio_dislike).performClick();
        assertEquals(1, tags.getChildCount()); // Boring

        rating.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().userComments.size() == 1;
            }
        });
        assertEquals(0, server.store().userComments.get(0).getAsJsonArray("tags").size());
    }

    /**
     * Job 36, anchor side: Tom calls Lily (an anchor) and she accepts; the call is recorded
     * (recordVideo, then uploadRecordUrl); Tom hangs up and Lily sees the call's length and her
     * earnings; OK closes the call screen.
     */
    @Test
    public void anchorSeesEarningsAfterTheCall() throws Exception {
        recordingToStandIn();
        loginApp("lily");
        RoomClient tom = otherUser(2001);
        OTOActivity call = incomingFrom(tom, 1001).get();
        call.findViewById(R.id.response_accept).performClick();
        assertEquals(204, OTOMsgProto.VideoDialMsg.parseFrom(frame(tom, ProtoDef.VideoDialMsg_ID).body).getStatus());
        waitFor(() -> inCall(call, "Tom"));
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().recordedCalls.size() == 1;
            }
        });
        JsonObject recorded = server.store().recordedCalls.get(0);
        assertEquals(1001, recorded.get("anchorId").getAsInt());
        assertEquals(2001, recorded.get("uid").getAsInt());
        assertTrue(recorded.get("url").getAsString().contains("call_2001_1001_"));

        tom.send(ProtoDef.VideoHangupReq_ID, OTOMsgProto.VideoHangupReq.newBuilder().setDestId(1001).build());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppraiseDialogforAnchor && ShadowDialog.getLatestDialog().isShowing());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("00:00", ((TextView) summary.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("+60  " + call.getString(R.string.text_coins), ((TextView) summary.findViewById(R.id.tv_fee)).getText().toString());
        assertEquals(call.getString(R.string.text_video_call_revenue) + ": +60",
                ((TextView) summary.findViewById(R.id.tv_video_revenue)).getText().toString());

        summary.findViewById(R.id.tv_ok).performClick();
        assertTrue(!summary.isShowing());
        waitFor(call::isFinishing);
    }

    /**
     * The recording service's address is fixed in HttpAPI.recordVideo(); for the test the app's
     * HTTP client sends it to the backend stand-in instead.
     */
    private void recordingToStandIn() {
        HttpUrl standIn = HttpUrl.parse(base);
        HttpUrl record = HttpUrl.parse(HttpAPI.recordVideo());
        ReflectionHelpers.setStaticField(OkHttpUtil.class, "client", new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    if (r.url().host().equals(record.host()) && r.url().port() == record.port()) {
                        r = r.newBuilder().url(r.url().newBuilder().host(standIn.host()).port(standIn.port()).build()).build();
                    }
                    return chain.proceed(r);
                }).build());
    }

    @After
    public void plainHttpClient() {
        ReflectionHelpers.setStaticField(OkHttpUtil.class, "client", null);
    }

    private static PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the message pop-up (a down and an up in the same place). */
    private static void tap(PopupWindow pop) {
        View message = pop.getContentView().findViewById(R.id.ll_robot_message);
        long t = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Job 37: a system notice during a call pops up over the call, a tap opens the system
     * messages; a user's message pops up with his name, a tap opens the chat with him.
     */
    @Test
    public void messagesPopUpDuringACall() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        jackInCallWithMia(mia);
        // A user's pop-up rings with the notification sound, which plays here as a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        room.pushMessage(2002, 900, "Your weekly bonus has arrived");
        waitFor(() -> latestPopup() instanceof SystemMessagePopWindow);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        assertEquals("Your weekly bonus has arrived",
                ((TextView) pop.getContentView().findViewById(R.id.tv_content)).getText().toString());
        tap(pop);
        Intent next = nextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), next.getComponent().getClassName());
        // Job 44: the system sender is named by the stand-in, so its row keeps the unread count.
        waitFor(() -> ChatDBUtil.getContactById("0") != null && !TextUtils.isEmpty(ChatDBUtil.getContactById("0").getHeadImg()));
        assertEquals(1, ChatDBUtil.getContactById("0").getUnReadMessageCount());
        assertTrue(latestPopup() == pop);   // and no user's pop-up for it

        room.pushMessage(2002, 2001, 2, 0, "Hi Jack");
        waitFor(() -> latestPopup() instanceof RobotMessagePopWindow);
        assertEquals("Tom", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_name)).getText().toString());
        tap(latestPopup());
        assertEquals(ChatActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Receives the recharge request MainActivity posts for the screen the dial came from. */
    public static class RechargeAsked {
        volatile int fromWhere = -1;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(GoToRechargeDialogEvent e) {
            fromWhere = e.getFromWhere();
        }
    }

    /** A dial to someone in a call is answered 3104 (wait); too few coins for a minute, 3102 (recharge); nobody rings. */
    @Test
    public void busyAndTooFewCoinsToDial() throws Exception {
        server.store().user(2001).addProperty("goldCoin", 50);
        loginApp("tom");
        RoomClient jack = otherUser(2002);
        RoomClient mia = otherUser(1002);
        RoomClient lily = otherUser(1001);
        jack.send(ProtoDef.VideoDialReq_ID, OTOMsgProto.VideoDialReq.newBuilder().setDestId(1002).build());
        frame(mia, ProtoDef.VideoDialMsg_ID);

        ChatApplication.getInstance().sendVideoRequest(1002, 3, false);
        waitFor(() -> ShadowToast.getLatestToast() != null && RuntimeEnvironment.getApplication()
                .getString(R.string.tips_video_call_wait_join).equals(((TextView) ShadowToast.getLatestToast()
                        .getView().findViewById(R.id.toast_txt)).getText().toString()));

        RechargeAsked recharge = new RechargeAsked();
        EventBus.getDefault().register(recharge);
        try {
            ChatApplication.getInstance().sendVideoRequest(1001, 3, false);
            waitFor(() -> recharge.fromWhere == 3);
        } finally {
            EventBus.getDefault().unregister(recharge);
        }
        assertNull(lily.poll(ProtoDef.VideoDialMsg_ID));
        assertNull(mia.poll(ProtoDef.VideoDialMsg_ID));
    }

    /** Each minute is charged; when the next can't be paid the payer is asked to recharge, and then the call ends. */
    @Test
    public void coinsRunningOutEndTheCall() throws Exception {
        room.tickMillis = 300;
        loginApp("tom");
        RoomClient lily = otherUser(1001);
        ChatApplication.getInstance().sendVideoRequest(1001, 3, false);
        frame(lily, ProtoDef.VideoDialMsg_ID);
        OTOActivity call = openCallScreen().get();
        lily.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(1).setSrcId(2001).build());

        // 100 coins pay the first minute (60); 40 can't pay the next one.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof GoToChargeDialog) {
                    return true;
                }
            }
            return false;
        });
        OTOMsgProto.VideoHangupMsg end = OTOMsgProto.VideoHangupMsg.parseFrom(frame(lily, ProtoDef.VideoHangupMsg_ID).body);
        assertEquals(60, end.getRevenue());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppraiseDialog);
        assertEquals(40, AppStatus.ownUserInfo.userCash);
        assertEquals(40, room.coins(2001));
    }
}
