/*
 * Covers the home tab's ViewPager pages, which are built from the server's tab list, with
 * LoggedInTestCase supplying login, config loading, page lookup and list helpers. Each test logs
 * in, starts MainActivity, waits for the pager through homePager, selects a page and waits with
 * listOf until its RecyclerView holds enough rows. It then taps a row and checks the activity
 * intent started, or the broadcast sent. No socket runs here: a dial is checked through the app's
 * broadcast, and socket replies are posted on EventBus by the test itself. The private helpers
 * find a clickable view, read the choose-chat adapter's data and collect the dial broadcast.
 */
package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.NearVideoCoverActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.secret.ChoseChatFragment;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoPlayActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.fragment.HomeFollowFragment;
import com.zennolio.usee.module_work.fragment.HomeNearFragment;
import com.zennolio.usee.module_work.fragment.HomeRecommendationFragment;
import com.zennolio.usee.module_work.fragment.HomeVoiceChatFragment;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 23-28: the home tab's server-defined pages. */
public class HomeTabsTest extends LoggedInTestCase {

    /** Job 23: the recommendation page lists the stand-in's anchors page by page; a tap opens the covers. */
    @Test
    public void recommendationListsAnchorsPageByPage() throws Exception {
        // Adds enough level-1 anchors that the list spans more than one page, giving the load-more
        // step below something to fetch.
        for (int i = 0; i < 23; i++) {
            addAnchor("Extra" + i, 1);
        }
        logIn("tom");
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        // Five tabs, with page 1 selected at start; pages 0 to 3 are checked here, and page 4 in
        // followTabListsFollowedAnchors.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Recommendation", pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(pager, 0) instanceof ChoseChatFragment);
        assertTrue(page(pager, 1) instanceof HomeRecommendationFragment);
        assertTrue(page(pager, 2) instanceof HomeNearFragment);
        assertTrue(page(pager, 3) instanceof HomeVoiceChatFragment);

        // first page: 20 anchors below the banner header, highest level first
        RecyclerView list = listOf(page(pager, 1), R.id.recyclerview, 21);
        assertEquals(21, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) page(pager, 1).getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // autoLoadMore above starts loading without a scroll gesture. With the 2 anchors already
        // present there are 25 in all: the first page is 20 anchors plus the header, 21 rows, and
        // loading more adds the other 5, giving 26.
        waitFor(() -> list.getAdapter().getItemCount() == 26);

        // Position 1 is the first anchor, because position 0 is the banner header.
        tapRow(list, 1);
        Intent next = nextStartedActivity();
        assertEquals(ShortVideoPlayActivity.class.getName(), next.getComponent().getClassName());

        // the banner header shows the stand-in's banners; a tap opens the banner's link
        android.support.v4.view.ViewPager banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_view_pager);
        waitFor(() -> banner.getAdapter() != null);
        // The banner pager is measured and laid out by hand at 480x150 so that it creates its page
        // views, which pageAt can only find once they are its children.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 150);
        // The banner turns every 5 s, so the page showing is the one tapped (ranking, vip, ranking, ...).
        int showing = banner.getCurrentItem();
        clickable(pageAt(banner, showing)).performClick();
        Intent web = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Even items must open the ranking link and odd items the vip link; for example, item 3
        // must give base + "/web/vip.html".
        assertEquals(base + (showing % 2 == 0 ? "/web/ranking.html" : "/web/vip.html"), web.getStringExtra(WebViewActivity.KEY_URL));
    }

    /** The page view a ViewPager shows for an item (its layout params keep the item's position). */
    private static View pageAt(android.support.v4.view.ViewPager pager, int item) throws Exception {
        // The position field of ViewPager.LayoutParams is not public, so reflection reads it. A
        // child's index need not equal its item position, which is why every child is checked.
        java.lang.reflect.Field position = android.support.v4.view.ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == item) {
                return pager.getChildAt(i);
            }
        }
        // Failing here names the missing item instead of leaving a null click target for later.
        throw new AssertionError("no page for item " + item);
    }

    /** Job 24: the big/small switch turns the recommendation grid from one column to two. */
    @Test
    public void bigScreenSwitchChangesColumns() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        RecyclerView list = listOf(page(pager, 1), R.id.recyclerview, 3);
        // This account's recommendation grid starts at one column.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View bigScreen = activity.findViewById(R.id.iv_bigscreen);
        assertEquals(View.VISIBLE, bigScreen.getVisibility());
        // Compares the resource the background drawable was created from, which Robolectric's
        // drawable shadow records.
        assertEquals(R.drawable.smallscreen, shadowOf(bigScreen.getBackground()).getCreatedFromResId()); // big list: "go small"
        bigScreen.performClick();
        waitFor(() -> ((GridLayoutManager) list.getLayoutManager()).getSpanCount() == 2);
        assertEquals(R.drawable.bigscreen, shadowOf(bigScreen.getBackground()).getCreatedFromResId());
    }

    /** Job 25: choose-chat shows three cells, a tag narrows them, "call" dials through the socket. */
    @Test
    public void chooseChatByTagAndCall() throws Exception {
        logIn("tom");
        // Set before MainActivity starts; the dial below is then expected as a broadcast.
        ChatApplication.isSocketRunning = true;
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        pager.setCurrentItem(0);
        RecyclerView list = listOf(page(pager, 0), R.id.mRecyclerView, 4);
        assertEquals(4, list.getAdapter().getItemCount()); // 2 anchors, 1 placeholder, tag footer

        TagFlowLayout tags = page(pager, 0).getView().findViewById(R.id.item_chose_chat_flow_layout);
        waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick(); // "Gentle": Mia only
        // firstCellId reads the adapter's data, not the views, so it sees the filtered list as
        // soon as the adapter holds it; 1002 is the peer account the tag must leave first.
        waitFor(() -> server.store() != null && firstCellId(list) == 1002);

        // A connected Wi-Fi network goes straight to the call. The visitor test in
        // PersonalInfoFragmentTest shows that mobile data brings a confirmation dialog first.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI,
                        0, true, android.net.NetworkInfo.State.CONNECTED));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_chose_chat_btn).performClick();
        Intent dial = lastSocketBroadcast();
        // The broadcast must carry action type 5, the tapped cell's id as messageid, and fromWhere
        // 8.
        assertEquals(5, dial.getIntExtra("KEY_ACTION_TYPE_SOCKET", -1));
        assertEquals(1002L, dial.getLongExtra("messageid", 0));
        assertEquals(8, dial.getIntExtra("fromWhere", 0));
    }

    /** Job 25: when the socket answers a choose-chat dial with 3102 (coins short), recharge is offered. */
    @Test
    public void chooseChatDialWithoutCoinsOffersRecharge() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        pager.setCurrentItem(0);
        // Called only to wait until the choose-chat page is up and its list filled, so the page
        // exists before the reply is posted.
        listOf(page(pager, 0), R.id.mRecyclerView, 4);
        OTOMsgProto.VideoDialResp resp = OTOMsgProto.VideoDialResp.newBuilder()
                .setErr(OTOMsgProto.PlainMsg.newBuilder().setCode(3102)).build();
        EventBus.getDefault().post(new com.zennolio.usee.module_work.Event.WhereVideoDialResp(resp, 8));
        // Idling the main looper runs any work the reply queued on it before the latest dialog is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.zennolio.usee.module_work.dialog.GoToChargeDialog);
        dialog.findViewById(R.id.tv_be_vip).performClick();
        Intent next = nextStartedActivity();
        assertEquals(com.zennolio.usee.module_work.activity.profile.RechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Job 26: an anchor's first home page lists the users they follow; a tap opens the profile.
     * Her recommendation page is a three-column grid with the banner header across it.
     */
    @Test
    public void anchorSeesFollowedUsers() throws Exception {
        logIn("lily");
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        RecyclerView hot = listOf(page(pager, 1), R.id.recyclerview, 2);
        // Three columns, and the header row at position 0 must be as wide as the whole list, so it
        // spans every column.
        assertEquals(3, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        assertEquals(hot.getWidth(), hot.findViewHolderForAdapterPosition(0).itemView.getWidth());
        assertTrue(page(pager, 0) instanceof HomeFollowFragment);
        pager.setCurrentItem(0);
        RecyclerView list = listOf(page(pager, 0), R.id.recyclerview, 1);
        assertEquals(1, list.getAdapter().getItemCount()); // Lily follows Mia
        tapRow(list, 0);
        Intent next = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 23: a tab of any other name is a FollowFragment; "Follow" lists the followed anchors. */
    @Test
    public void followTabListsFollowedAnchors() throws Exception {
        logIn("tom"); // follows Lily and Mia
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        assertTrue(page(pager, 4) instanceof com.zennolio.usee.module_work.fragment.FollowFragment);
        // Selecting the page lets the pager show its fragment so the list can fill.
        pager.setCurrentItem(4);
        RecyclerView list = listOf(page(pager, 4), R.id.recyclerview, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        Intent next = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        // The followed anchor with id 1002 must sit at position 1, so the list's order is part of
        // the check.
        assertEquals(1002L, next.getLongExtra("anchorId", 0));
    }

    /** Job 27: with location on, the near page lists the stand-in's nearby users; a tap opens the cover. */
    @Test
    public void nearPageListsNearbyUsers() throws Exception {
        logIn("tom");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        pager.setCurrentItem(2);
        // the room socket's answer to the location upload (SocketResonse posts it)
        EventBus.getDefault().post(OTOMsgProto.PutUserLocationResp.newBuilder().build());
        // No socket answers the location upload here, so an empty reply is posted by hand; the
        // list is then expected to fill with three users.
        RecyclerView list = listOf(page(pager, 2), R.id.recyclerview, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Intent next = nextStartedActivity();
        assertEquals(NearVideoCoverActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 28: the voice-chat page lists anchors with voice calls open; a tap opens the profile. */
    @Test
    public void voiceChatPageOpensProfile() throws Exception {
        logIn("tom");
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        pager.setCurrentItem(3);
        RecyclerView list = listOf(page(pager, 3), R.id.recyclerview, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Intent next = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        // The anchor with id 1001 must be first on the voice-chat page.
        assertEquals(1001L, next.getLongExtra("anchorId", 0));
    }

    /** Without the location permission the near page offers to turn location on and asks for it. */
    @Test
    public void nearPageWithoutPermissionOffersSettings() throws Exception {
        logIn("tom");
        // Denied before the activity starts, so the near page shows its no-location view instead
        // of a list.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startMain().get();
        ViewPager pager = homePager(activity);
        pager.setCurrentItem(2);
        View noLocation = page(pager, 2).getView().findViewById(R.id.rl_no_location);
        waitFor(() -> noLocation.getVisibility() == View.VISIBLE);
        page(pager, 2).getView().findViewById(R.id.tv_go_to_open_location).performClick();
        Intent settings = nextStartedActivity();
        // The settings intent targets the app's details screen, which the tap opens.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    /**
     * A depth-first search in child order that returns the view itself or its first descendant
     * with a click listener. It returns null when none has one, and the caller's performClick then
     * throws.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Casts to the adapter library's BaseQuickAdapter to read its data list; element 0 is the
     * first cell after filtering, and an empty list throws.
     */
    private static long firstCellId(RecyclerView list) {
        return ((com.zennolio.usee.module_work.GsonEntity.ChoseChatEntity.DataBean.AnchorsBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(0)).getId();
    }

    private static Intent lastSocketBroadcast() throws Exception {
        // The action is the package name with ACTION_SOCKET appended directly, with no separator.
        String action = RuntimeEnvironment.getApplication().getPackageName() + "ACTION_SOCKET";
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Scans every broadcast sent so far and keeps the last one with action type 5, so a
            // later dial replaces an earlier one in the result.
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (action.equals(i.getAction()) && i.getIntExtra("KEY_ACTION_TYPE_SOCKET", -1) == 5) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
