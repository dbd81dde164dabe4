package com.zennolio.usee.module_work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.OTOActivity;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.adapter.HotDynamicAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.DynamicGiftInfo;
import com.zennolio.usee.module_work.moments.MomentFeedTest;
import com.zennolio.usee.module_work.socket.ProtoDef;
import com.zennolio.usee.testing.RoomClient;
import com.zennolio.usee.testing.MainRoomTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 42: the gift panel in a call and on a moment (kept with the moment), sending through the room socket. */
public class GiftPanelTest extends MainRoomTestCase {

    private OTOActivity call;

    /** Jack in a video call with Mia, the gift panel open (Jack pays 40 for the first minute). */
    private GiftPanelView openPanelInCall(RoomClient mia) throws Exception {
        ChatApplication.getInstance().sendVideoRequest(1002, 3, false);
        frame(mia, ProtoDef.VideoDialMsg_ID);
        Intent next = nextStartedActivity();
        call = keep(Robolectric.buildActivity(OTOActivity.class, next).setup()).get();
        mia.send(ProtoDef.VideoDialHandleReq_ID, OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(1).setSrcId(2002).build());
        View giftButton = call.findViewById(R.id.gift_send);
        waitFor(() -> giftButton.isShown() && AppStatus.ownUserInfo.userCash == 4960);
        giftButton.performClick();
        waitFor(() -> call.findViewById(R.id.gift_viewpager) != null
                && ((GiftPanelView) call.findViewById(R.id.gift_viewpager).getParent()).isShowing());
        return (GiftPanelView) call.findViewById(R.id.gift_viewpager).getParent();
    }

    private static RecyclerView firstPage(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstPage(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Job 42: the panel shows the balance and the gifts; sending a rose reaches Mia and the balance drops by its price. */
    @Test
    public void sendAGiftInACall() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        GiftPanelView panel = openPanelInCall(mia);
        TextView balance = panel.findViewById(R.id.bill_count);
        assertEquals("4960", balance.getText().toString());
        assertEquals("", ((TextView) panel.findViewById(R.id.add_currency1)).getText().toString()); // no gain on opening
        assertEquals("Mia", ((TextView) panel.findViewById(R.id.gift_to)).getText().toString());
        waitFor(() -> firstPage(panel) != null && firstPage(panel).getChildCount() == 4);

        panel.findViewById(R.id.gift_send).performClick(); // the first gift, a rose (10), is chosen
        OTOMsgProto.SendGiftMsg got = OTOMsgProto.SendGiftMsg.parseFrom(frame(mia, ProtoDef.SendGiftMsg_ID).body);
        assertEquals(1, got.getGiftId());
        assertEquals(2002, got.getSrcUser().getId());
        waitFor(() -> "4950".equals(balance.getText().toString()));
        assertEquals(4950, AppStatus.ownUserInfo.userCash);
        assertEquals(4950, room.coins(2002));
        assertTrue(call.giftControlLayout.getChildCount() > 0); // the rose's animation

    }

    /**
     * A rose and a kiss to Lily's moment from the moments feed add to that moment's gift total and
     * lower the panel's balance; its detail, reopened, keeps both.
     */
    @Test
    public void sendAGiftToAMoment() throws Exception {
        loginApp("tom");
        main.findViewById(R.id.rb_rank).performClick();
        RecyclerView feed = MomentFeedTest.feed(main);
        TextView total = null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView content = feed.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && "Good morning everyone!".equals(content.getText().toString())) {
                total = feed.getChildAt(i).findViewById(R.id.tv_gift);
            }
        }
        assertEquals("60", total.getText().toString());
        total.performClick();
        GiftPanelView panel = (GiftPanelView) main.findViewById(R.id.gift_viewpager).getParent();
        waitFor(() -> firstPage(panel) != null && firstPage(panel).getChildCount() == 4);
        // The panel takes its 290dp at the foot of the feed: its Send bar is on the screen, the list keeps the rest.
        View send = panel.findViewById(R.id.gift_send);
        Rect seen = new Rect();
        waitFor(() -> send.getHeight() > 0);
        assertTrue(send.getGlobalVisibleRect(seen) && seen.height() == send.getHeight() && feed.getHeight() > 0);

        panel.findViewById(R.id.gift_send).performClick(); // a rose (10)
        waitFor(() -> "90".equals(((TextView) panel.findViewById(R.id.bill_count)).getText().toString()));
        assertEquals(90, room.coins(2001));
        DynamicBean moment = ((HotDynamicAdapter) feed.getAdapter()).getData().stream()
                .filter(m -> m.getId() == 1).findFirst().get();
        assertEquals(70, moment.getCoins());

        firstPage(panel).getChildAt(1).performClick(); // a kiss (50)
        panel.findViewById(R.id.gift_send).performClick();
        waitFor(() -> room.coins(2001) == 40);
        // Reopened, the moment shows its new total and Tom in its gift ranking.
        Intent open = new Intent(main, DynamicDetailActivity.class).putExtra(DynamicDetailActivity.KEY_DYNAMIC_ID, "1");
        DynamicDetailActivity detail = keep(Robolectric.buildActivity(DynamicDetailActivity.class, open).setup()).get();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        View[] head = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            head[0] = list.getLayoutManager().findViewByPosition(0);
            RecyclerView givers = head[0] == null ? null : head[0].findViewById(R.id.recyclerview);
            return givers != null && givers.getAdapter().getItemCount() == 3 // reward entry, Jack, Tom
                    && ((TextView) head[0].findViewById(R.id.tv_gift)).length() > 0; // the detail's own answer
        });
        assertEquals("120", ((TextView) head[0].findViewById(R.id.tv_gift)).getText().toString());
        RecyclerView givers = head[0].findViewById(R.id.recyclerview);
        assertEquals(2001, ((DynamicGiftInfo) ((BaseQuickAdapter<?, ?>) givers.getAdapter()).getData().get(2)).getUserId());
    }

    /** A gift dearer than the balance opens the recharge prompt and nothing is sent. */
    @Test
    public void giftDearerThanTheBalanceOpensRecharge() throws Exception {
        loginApp("jack");
        RoomClient mia = otherUser(1002);
        GiftPanelView panel = openPanelInCall(mia);
        waitFor(() -> firstPage(panel) != null && firstPage(panel).getChildCount() == 4);

        firstPage(panel).getChildAt(3).performClick(); // the sports car, 1314 coins
        AppStatus.ownUserInfo.userCash = 1000;
        panel.findViewById(R.id.gift_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoToChargeDialog && dialog.isShowing());
        assertNull(mia.poll(ProtoDef.SendGiftMsg_ID));
        assertEquals(4960, room.coins(2002));
    }
}
