package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.NearVideoCoverActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoPlayActivity;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.Event.AttionEvent;
import com.zennolio.usee.module_work.base.ChatApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 29 and 30: acting on an anchor's or a nearby user's video cover. */
public class VideoCoversTest extends LoggedInTestCase {

    /** Job 29: follow from a cover reaches the stand-in and hides the follow button; message opens the chat. */
    @Test
    public void followFromAnchorCover() throws Exception {
        logIn("jack"); // Jack follows Lily, not Mia
        MainActivity main = startMain().get();
        ViewPager pager = homePager(main);
        RecyclerView home = listOf(page(pager, 1), R.id.recyclerview, 3);
        tapRow(home, 2); // Mia, below the banner and Lily
        Intent open = nextStartedActivity();
        ShortVideoPlayActivity covers = Robolectric.buildActivity(ShortVideoPlayActivity.class, open).setup().get();
        RecyclerView list = covers.findViewById(R.id.ShortVideoPlayRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        View follow = item.findViewById(R.id.iv_follow_or_not);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.store().follows.get(2002).contains(1002));

        item.findViewById(R.id.iv_send_message).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // voice call on Wi-Fi: the dial goes to the room socket (fromWhere 5)
        ChatApplication.isSocketRunning = true;
        shadowOf(covers.getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI,
                        0, true, android.net.NetworkInfo.State.CONNECTED));
        item.findViewById(R.id.rl_voice_call).performClick();
        Intent dial = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (i.getIntExtra("KEY_ACTION_TYPE_SOCKET", -1) == 5) {
                dial = i;
            }
        }
        assertEquals(1002L, dial.getLongExtra("messageid", 0));
        assertEquals(5, dial.getIntExtra("fromWhere", 0));
        assertTrue(dial.getBooleanExtra("isVoice", false));

        // swiping back to Lily's cover selects that page: its call button comes up after 2 s
        list.smoothScrollToPosition(0);
        waitFor(() -> {
            layOut(list);
            return list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.getChildCount() > 0
                    && list.getChildAdapterPosition(list.getChildAt(0)) == 0;
        });
        View lilyCall = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_call);
        waitFor(() -> lilyCall.getVisibility() == View.VISIBLE);
    }

    /** Job 30: a nearby user's cover follows through the stand-in too. */
    @Test
    public void followFromNearbyCover() throws Exception {
        NearVideoCoverActivity cover = nearbyCoverOfTom(2); // Jack, whom Tom does not follow
        View follow = cover.findViewById(R.id.iv_follow_or_not);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> server.store().follows.get(2001).contains(2002));
        waitFor(() -> follow.getVisibility() == View.GONE);
    }

    /** Job 30: after unfollowing a nearby user on the profile, the cover's follow button follows again. */
    @Test
    public void followAgainFromNearbyCoverAfterUnfollow() throws Exception {
        NearVideoCoverActivity cover = nearbyCoverOfTom(0); // Lily, whom Tom follows
        View follow = cover.findViewById(R.id.iv_follow_or_not);
        assertEquals(View.GONE, follow.getVisibility());

        // unfollowed on her profile, which tells the cover
        server.store().follows.get(2001).remove(1001);
        EventBus.getDefault().post(new AttionEvent(false, 0));
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> server.store().follows.get(2001).contains(1001));
        waitFor(() -> follow.getVisibility() == View.GONE);
    }

    /** Tom's Near page, its row at that position tapped: the cover screen it opens. */
    private NearVideoCoverActivity nearbyCoverOfTom(int row) throws Exception {
        logIn("tom");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain().get();
        ViewPager pager = homePager(main);
        pager.setCurrentItem(2);
        EventBus.getDefault().post(OTOMsgProto.PutUserLocationResp.newBuilder().build());
        RecyclerView near = listOf(page(pager, 2), R.id.recyclerview, 3);
        tapRow(near, row);
        return Robolectric.buildActivity(NearVideoCoverActivity.class, nextStartedActivity()).setup().get();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
