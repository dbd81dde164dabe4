package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.adapter.ChatMessageAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.activity.ChatPicActivity;
import com.zennolio.usee.module_work.chat.activity.ChatVideoPlayActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.testing.RoomTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 41, locked media: photos (121) and videos (141) that the server sends in an anchor's name
 * (room socket 30002, tag 2) carry their price; a viewer who is not VIP pays in coins to see them.
 */
public class LockedChatMediaTest extends RoomTestCase {

    @Before
    public void freshChatDatabase() {
        // ChatApplication keeps its database session statically: each test's app gets a new one.
        ChatApplication.getInstance().onCreate();
    }

    /** Tom pays Lily's locked photo and video from the chat: each asks first, is charged, then shows. */
    @Test
    public void lockedPhotoAndVideoArePaidThenShown() throws Exception {
        loginApp("tom");   // 100 coins, no VIP
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, ChatTestCase.chatWith("1001", "Lily")).setup()).get();
        room.pushMessage(2001, 1001, 2, MessageBean.MESSAGE_TYPE_USER_PHOTO, photo(11, 20, 0));
        room.pushMessage(2001, 1001, 2, MessageBean.MESSAGE_TYPE_USER_VIDEO, video(21, 30, 0));
        RecyclerView bubbles = chat.findViewById(R.id.recyclerview);
        waitFor(() -> bubbles.getAdapter().getItemCount() == 2 && bubbles.getChildCount() == 2);
        SimpleDraweeView picture = ChatTestCase.bubble(bubbles, MessageBean.MESSAGE_TYPE_USER_PHOTO).findViewById(R.id.chat_item_image_view);
        assertTrue(blurred(picture));

        // The photo: the viewer opens blurred and asks to pay or become VIP.
        picture.performClick();
        ChatPicActivity pictures = keep(Robolectric.buildActivity(ChatPicActivity.class, nextStartedActivity()).setup()).get();
        ViewPager pager = pictures.findViewById(R.id.vp);
        assertTrue(blurred((SimpleDraweeView) pager.getChildAt(0)));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof GotoVipOrWatchDialog && ask.isShowing());
        ask.findViewById(R.id.tv_go_to_watch).performClick();
        waitFor(() -> stored(MessageBean.MESSAGE_TYPE_USER_PHOTO).isPaid());
        assertEquals(PointIdStatus.COINROBOTSECRETIMAGE, AppStatus.pointId);
        assertEquals(80, room.coins(2001));
        assertEquals(2020, room.coins(1001));
        assertFalse(ask.isShowing());
        waitFor(() -> pager.getChildCount() == 1 && !blurred((SimpleDraweeView) pager.getChildAt(0)));

        // The video: the player asks when it comes up; once paid, play starts it.
        ChatTestCase.bubble(bubbles, MessageBean.MESSAGE_TYPE_USER_VIDEO).findViewById(R.id.chat_item_image_view).performClick();
        Intent player = nextStartedActivity();
        assertEquals(ChatVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        ChatVideoPlayActivity videos = keep(Robolectric.buildActivity(ChatVideoPlayActivity.class, player).setup()).get();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof GotoVipOrWatchDialog && ask.isShowing());
        ask.findViewById(R.id.tv_go_to_watch).performClick();
        waitFor(() -> stored(MessageBean.MESSAGE_TYPE_USER_VIDEO).isPaid());
        assertEquals(PointIdStatus.COINROBOTSECRETVIDEO, AppStatus.pointId);
        assertEquals(50, room.coins(2001));
        RecyclerView pages = videos.findViewById(R.id.ShortVideoPlayRecyclerView);
        waitFor(() -> pages.getChildCount() == 1);
        View play = pages.getChildAt(0).findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(ask, ShadowDialog.getLatestDialog());
        assertFalse(ask.isShowing());
    }

    /**
     * The rules: the balance must be above the price (else recharge, nothing charged); a free item
     * and an item already paid for open without asking.
     */
    @Test
    public void tooFewCoinsGoToRechargeAndFreeOrPaidItemsOpen() throws Exception {
        loginApp("tom");
        server.store().user(2001).addProperty("goldCoin", 20);   // exactly the photo's price
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, ChatTestCase.chatWith("1001", "Lily")).setup()).get();
        room.pushMessage(2001, 1001, 2, MessageBean.MESSAGE_TYPE_USER_PHOTO, photo(11, 20, 0));
        RecyclerView bubbles = chat.findViewById(R.id.recyclerview);
        waitFor(() -> bubbles.getChildCount() == 1);

        bubbles.getChildAt(0).findViewById(R.id.chat_item_image_view).performClick();
        keep(Robolectric.buildActivity(ChatPicActivity.class, nextStartedActivity()).setup());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_to_watch).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoToChargeDialog);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        recharge.findViewById(R.id.tv_be_vip).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(20, room.coins(2001));
        assertFalse(stored(MessageBean.MESSAGE_TYPE_USER_PHOTO).isPaid());

        // A free photo and a video paid before: their viewers ask nothing.
        room.pushMessage(2001, 1001, 2, MessageBean.MESSAGE_TYPE_USER_PHOTO, photo(12, 0, 1));
        room.pushMessage(2001, 1001, 2, MessageBean.MESSAGE_TYPE_USER_VIDEO,
                video(21, 30, 0).replace("\"paid\":false", "\"paid\":true"));
        waitFor(() -> bubbles.getAdapter().getItemCount() == 3 && bubbles.getChildCount() == 3);
        Dialog last = ShadowDialog.getLatestDialog();
        List<MessageBean> data = ((ChatMessageAdapter) bubbles.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isFree() || data.get(i).getContentType() == MessageBean.MESSAGE_TYPE_USER_VIDEO) {
                bubbles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chat_item_image_view).performClick();
            }
        }
        Intent first = nextStartedActivity();
        Intent second = nextStartedActivity();
        keep(Robolectric.buildActivity(ChatPicActivity.class, ChatPicActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second).setup());
        keep(Robolectric.buildActivity(ChatVideoPlayActivity.class, ChatVideoPlayActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second).setup());
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(20, room.coins(2001));
    }

    // ---- helpers ----

    /** A photo message's content as the server writes it (MessageImageContentBean). */
    private String photo(int id, int price, int free) {
        return "{\"id\":" + id + ",\"imgAddress\":\"" + base + "/static/photo/1001_" + (id - 10) + ".jpg\",\"free\":" + free
                + ",\"secret\":1,\"secretPhotoPrice\":" + price + ",\"paid\":false}";
    }

    /** A video message's content as the server writes it (MessageVideoContentBean). */
    private String video(int id, int price, int free) {
        return "{\"id\":" + id + ",\"videoUrl\":\"" + base + "/static/video/1001_" + (id - 20) + ".mp4\",\"videoPhotoUrl\":\""
                + base + "/static/video/1001_" + (id - 20) + ".jpg\",\"free\":" + free + ",\"price\":" + price + ",\"paid\":false}";
    }

    /** Whether the picture shown is drawn through a blur (Fresco's request carries the blur postprocessor). */
    private static boolean blurred(SimpleDraweeView view) {
        return String.valueOf(view.getController()).contains("BlurPostProcessor");
    }

    private static MessageBean stored(int contentType) {
        for (MessageBean m : ChatApplication.getDaoSession().getMessageBeanDao().loadAll()) {
            if (m.getContentType() == contentType) {
                return m;
            }
        }
        throw new AssertionError("no stored message of type " + contentType);
    }
}
