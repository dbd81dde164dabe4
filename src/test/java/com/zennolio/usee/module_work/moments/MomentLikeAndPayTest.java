/*
 * Tests for the moments feed and the moment detail screen covering likes on moments and comments,
 * paying coins for pictures, a VIP opening a paid video, and too few coins; each checks both the
 * views and the local server's store. openFeed logs in as tom and loads the newest page into the
 * shared list field, which row and moment then search by content text. Counts on screen are
 * asserted right after a tap, while the store is polled with waitFor until the request reaches it.
 */
package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.viewPic.ViewPicActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewVideoPlayActivity;
import com.zennolio.usee.module_work.manager.GiftManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 60 and 61 in the feed: liking a moment, and opening paid pictures with coins. */
public class MomentLikeAndPayTest extends MomentsTestCase {

    /**
     * The feed under test, set by openFeed or directly in the VIP test; row and moment read it,
     * and commentLikeCountsOnce uses its own local list instead.
     */
    private RecyclerView list;

    /**
     * Lays the list out first so its children exist, then searches only the rows laid out (the
     * 20000 px height from layout); no match fails the test with the missing content in the
     * message.
     */
    private View row(String content) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + content);
    }

    /**
     * Reads the adapter's data rather than the views, so a flag such as payFlag can be polled
     * after the server answers without the row being rebuilt.
     */
    private com.zennolio.usee.module_work.entity.DynamicBean moment(String content) {
        for (Object o : ((com.zennolio.usee.module_work.adapter.HotDynamicAdapter) list.getAdapter()).getData()) {
            com.zennolio.usee.module_work.entity.DynamicBean m = (com.zennolio.usee.module_work.entity.DynamicBean) o;
            if (content.equals(m.getContent())) {
                return m;
            }
        }
        throw new AssertionError("no moment " + content);
    }

    private void openFeed() throws Exception {
        logIn("tom");
        list = MomentFeedTest.feed(openMomentsTab());
    }

    @Test
    public void likeShowsAtOnceAndCountsOnce() throws Exception {
        openFeed();
        CheckBox like = row("Good morning everyone!").findViewById(R.id.tv_zan);
        assertTrue(like.isChecked()); // Tom liked it in the seed: 2 likes
        assertEquals("2", like.getText().toString());

        // The count drops from 2 to 1 on the tap itself, before the server answers; the store is
        // then polled for user 2001 to leave the like set keyed 1.
        like.performClick(); // unlike
        assertEquals("1", like.getText().toString());
        waitFor(() -> !server.store().dynamicLikes.get(1).contains(2001));
        like.performClick(); // like again
        assertEquals("2", like.getText().toString());
        waitFor(() -> server.store().dynamicLikes.get(1).contains(2001));
        // Two likers after unlike and like again shows the second like was added once, not twice.
        assertEquals(2, server.store().dynamicLikes.get(1).size());
    }

    @Test
    public void commentLikeCountsOnce() throws Exception {
        logIn("jack");
        // Opens the detail screen of moment "1" directly, as jack, without going through the feed.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity.class)
                .putExtra(com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity.KEY_DYNAMIC_ID, "1");
        RecyclerView list = Robolectric.buildActivity(
                com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity.class, intent)
                .setup().get().findViewById(R.id.recyclerview);
        // Layout is repeated on each poll because rows exist only once the data has arrived and
        // the list has been laid out again; adapter position 1 is the row after position 0.
        waitFor(() -> {
            layout(list);
            return list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null;
        });
        CheckBox like = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_zan);
        assertEquals("0", like.getText().toString());
        like.performClick();
        assertEquals("1", like.getText().toString());
        // containsKey is checked first because comment 1 has no like set in the store until its
        // first like.
        waitFor(() -> server.store().commentLikes.containsKey(1) && server.store().commentLikes.get(1).contains(2002));
        like.performClick();
        assertEquals("0", like.getText().toString());
        // After the unlike the set for comment 1 stays in the store but is empty.
        waitFor(() -> server.store().commentLikes.get(1).isEmpty());
    }

    @Test
    public void paidPicturesOpenAfterPayingCoins() throws Exception {
        openFeed();
        // The first picture of the unpaid "New photos" moment brings up the pay dialog instead of
        // opening.
        RecyclerView pictures = row("New photos").findViewById(R.id.rv_image);
        pictures.getChildAt(0).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog text is the string resource filled with the price "20".
        assertEquals(string(R.string.dynamic_coins_picture_to_vip, "20"),
                ((TextView) pay.findViewById(R.id.tv_content)).getText().toString());

        pay.findViewById(R.id.tv_go_to_watch).performClick();
        // Paying 20 is expected to leave user 2001 (tom) at 80 and user 1001 at 2020.
        waitFor(() -> server.store().user(2001).get("goldCoin").getAsInt() == 80);
        assertEquals(2020, server.store().user(1001).get("goldCoin").getAsInt());

        // Paid: the moment is marked paid and its pictures open.
        waitFor(() -> moment("New photos").isPayFlag());
        // The row is looked up again after payment; tapping its second picture opens the viewer at
        // that picture, so its counter reads "2/2".
        row("New photos").<RecyclerView>findViewById(R.id.rv_image).getChildAt(1).performClick();
        Intent view = nextStartedActivity();
        assertEquals(ViewPicActivity.class.getName(), view.getComponent().getClassName());
        ViewPicActivity pic = Robolectric.buildActivity(ViewPicActivity.class, view).setup().get();
        assertEquals("2/2", ((TextView) pic.findViewById(R.id.tv_no)).getText().toString());
    }

    @Test
    public void vipOpensPaidVideoWithoutPaying() throws Exception {
        logIn("jack");
        list = MomentFeedTest.feed(openMomentsTab());
        // Jack is VIP, so tapping the video layer of the paid "Dance practice" moment plays it at
        // once, and his 5000 coins stay untouched.
        row("Dance practice").findViewById(R.id.sim_transparent).performClick();
        Intent play = nextStartedActivity();
        assertEquals(ViewVideoPlayActivity.class.getName(),
                play.getComponent().getClassName());
        assertEquals(base + "/static/moment/4.mp4", play.getStringExtra("URL_KEY"));
        assertEquals(5000, server.store().user(2002).get("goldCoin").getAsInt());
        ViewVideoPlayActivity video = Robolectric.buildActivity(ViewVideoPlayActivity.class, play).setup().get();

        // A gift sent while the video plays reaches its gift layer without an error.
        waitFor(() -> GiftManager.getGiftManager(video).getGiftList() != null);
        // The collector is registered only around the single post, so it holds just what handlers
        // threw for that gift response.
        HandlerErrors errors = new HandlerErrors();
        EventBus.getDefault().register(errors);
        EventBus.getDefault().post(OTOMsgProto.SendGiftResp.newBuilder().setGiftId(1).setQuantity(1).build());
        EventBus.getDefault().unregister(errors);
        assertEquals(Collections.emptyList(), errors.thrown);
    }

    /** What the bus's handlers threw while it was registered. */
    public static class HandlerErrors {
        /**
         * Filled with the throwable of each SubscriberExceptionEvent that EventBus posts when a
         * subscriber fails.
         */
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void onEvent(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    @Test
    public void coinsShortOfThePriceLeadToRechargeAndSpendNothing() throws Exception {
        // Tom's coins are set to 10, below the price of 20, before the feed is opened.
        server.store().user(2001).addProperty("goldCoin", 10);
        openFeed();
        row("New photos").<RecyclerView>findViewById(R.id.rv_image).getChildAt(0).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.tv_go_to_watch).performClick();
        // Paying with too few coins replaces the pay dialog with a new one; the test waits for
        // that swap and then reads the recharge prompt from it.
        waitFor(() -> ShadowDialog.getLatestDialog() != pay);
        assertEquals(string(R.string.go_to_charge),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(10, server.store().user(2001).get("goldCoin").getAsInt());
        // The stored moment at index 1 gains no "_paidBy" field, so nothing counts as paid.
        assertFalse(server.store().dynamics.get(1).has("_paidBy"));
    }
}
