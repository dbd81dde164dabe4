/*
 * Opens user 1001's first video from the video tab of the profile and checks the rule for paid
 * videos. With enough coins, the watch button of GotoVipOrWatchDialog charges the price, and the
 * video then plays from its plain server address. With the balance set to 30, recharging is
 * offered, play only asks again, and nothing is charged. The played list records every data source
 * the shadow media player is given, so an empty list shows that nothing was played.
 */
package com.zennolio.usee.module_work.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.LoggedInTestCase;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.tabview.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Job 49: a user's videos from the profile's video tab; paid videos. */
public class VideoPlayTest extends LoggedInTestCase {

    /**
     * An instance field, so each test method starts with an empty list; the provider set in
     * openFirstVideo adds one entry per source the player opens.
     */
    private final List<DataSource> played = new ArrayList<>();

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so callers lay it
     * out at 480 by 800 pixels before using getChildAt.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Opens the first video of user 1001 from the video tab of the profile. */
    private VideoPlayActivity openFirstVideo() throws Exception {
        // Each source reports a length of 15000 ms; recording the source here is how the tests
        // tell whether playback began.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(15000, 0);
        });
        UserPersonalInfoActivity profile = UserPersonalInfoTest.openProfile(1001);
        ((View) ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(2).getCustomView().getParent()).performClick();
        // Tab index 2 is the video tab; its grid is rv_video, found on the profile activity once
        // the adapter is set.
        RecyclerView grid = profile.findViewById(R.id.rv_video);
        waitFor(() -> grid.getAdapter() != null);
        layout(grid);
        // The first video is locked for this viewer, as the visible lock icon shows.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
        grid.getChildAt(0).findViewById(R.id.rl_secret_video).performClick();
        Intent open = nextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        // Both tests read the pay-or-VIP dialog right after this returns, without any click of
        // their own.
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        // The decor view is laid out so that the pages of the player's RecyclerView exist for
        // getChildAt.
        layout(video.getWindow().getDecorView());
        return video;
    }

    @Test
    public void payForLockedVideoThenPlayIt() throws Exception {
        logIn("tom");
        VideoPlayActivity video = openFirstVideo();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof GotoVipOrWatchDialog);
        // The dialog text names the price of 30 coins.
        assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().contains("30"));
        assertTrue(played.isEmpty());

        ask.findViewById(R.id.tv_go_to_watch).performClick();
        // Paying leaves 70 coins on the server, which is 30 below the balance user 2001 had
        // before.
        waitFor(() -> server.store().user(2001).get("goldCoin").getAsInt() == 70);
        // Waits until the purchase's requests and callbacks are done, so the page holds the
        // unlocked address before play is tapped.
        waitForRequests();
        RecyclerView pages = video.findViewById(R.id.ShortVideoPlayRecyclerView);

        // The paid video now plays from its unwrapped address.
        pages.getChildAt(0).findViewById(R.id.iv_play).performClick();
        waitFor(() -> !played.isEmpty());
        // The recorded source must be exactly the server's plain path of video 1001_1.
        assertEquals(DataSource.toDataSource(base + "/static/video/1001_1.mp4"), played.get(0));
        // The player view in the first page must be the listener of the shared GSYVideoManager,
        // which ties playback to that page.
        assertTrue(GSYVideoManager.instance().listener() == pages.getChildAt(0).findViewById(R.id.item_short_video_player));
    }

    /** Rule: without enough coins the video stays locked: no playing, recharging offered. */
    @Test
    public void lockedVideoStaysLockedWithoutCoins() throws Exception {
        logIn("tom");
        // The balance is set on the server before the video is opened, so the payment attempt
        // fails.
        server.store().user(2001).addProperty("goldCoin", 30);
        VideoPlayActivity video = openFirstVideo();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_to_watch).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoToChargeDialog);

        RecyclerView pages = video.findViewById(R.id.ShortVideoPlayRecyclerView);
        pages.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // Tapping play on the still-locked video brings back the pay-or-VIP dialog instead of
        // playing, and the balance stays at 30.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GotoVipOrWatchDialog);
        assertTrue(played.isEmpty());
        assertEquals(30, server.store().user(2001).get("goldCoin").getAsInt());
    }
}
