/*
 * Manages Lily's videos on MyVideoActivity against the local server. Grid position 0 is the add
 * cell, and the videos follow from position 1. One test uploads a clip through the upload sheet,
 * the video picker and the price screen, forwarding each screen's result by hand. It then makes
 * the clip the cover, plays another video and deletes that one. The other test seeds a second
 * video into the server state, deletes the first, and checks that the player opens the remaining
 * video's URL.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.videoplay.MyVideoPlayActivity;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;

import localserver.ChatHandlers;
import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Job 81: manage my videos from tab 4's "my videos" row. */
public class MyVideoActivityTest extends ProfileTestCase {

    /**
     * Lays out the grid at 1080×20000 so every cell gets a view holder, because
     * findViewHolderForAdapterPosition returns null for positions that were not laid out.
     */
    private static RecyclerView.ViewHolder cell(RecyclerView grid, int position) {
        int w = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY);
        grid.measure(w, h);
        grid.layout(0, 0, 1080, 20000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    private List<JsonObject> lilysVideos() {
        // Keeps the server's videos whose userId is 1001, in stored order, so get(1) is the one
        // added after the seeded one.
        return MyProfileHandlers.stateOf(server).videos().stream()
                .filter(v -> v.get("userId").getAsInt() == 1001).collect(Collectors.toList());
    }

    @Test
    public void videoIsUploadedWithAPriceMadeCoverPlayedAndDeleted() throws Exception {
        logIn("lily");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, new Intent()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.video_recy);
        // A count of 2 is the add cell plus the one seeded video.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Upload: the add cell, the upload sheet, then the video picker.
        cell(grid, 0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_text).performClick();
        // peek waits without consuming the request, and get then pops it.
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VideoGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        File clip = new File(screen.getCacheDir(), "clip.mp4");
        try (FileOutputStream o = new FileOutputStream(clip)) {
            o.write(new byte[4096]);
        }
        VideoItem item = new VideoItem();
        item.name = "clip.mp4";
        item.path = clip.getAbsolutePath();
        // A timeLong of 15000 ms is later saved as timeLength 15.
        item.timeLong = 15000;
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(VideoGridActivity.EXTRA_RESULT_ITEMS, item));

        // The picker's result makes the screen start the price screen for a result.
        ShadowActivity.IntentForResult priceScreen = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        SetSecretVideoPriceActivity price = Robolectric.buildActivity(SetSecretVideoPriceActivity.class, priceScreen.intent).setup().get();
        click(price, R.id.free_no);
        ((EditText) price.findViewById(R.id.secret_price_edit)).setText("50");
        click(price, R.id.upload_button);
        // The price screen's result code and intent are passed back by hand under the price
        // screen's request intent.
        Shadows.shadowOf(screen).receiveResult(priceScreen.intent, Shadows.shadowOf(price).getResultCode(), Shadows.shadowOf(price).getResultIntent());

        waitFor(() -> lilysVideos().size() == 2);
        JsonObject added = lilysVideos().get(1);
        assertEquals(50, added.get("price").getAsInt());
        assertFalse(added.get("free").getAsBoolean());
        assertEquals(15, added.get("timeLength").getAsInt());
        String key = ChatHandlers.uploads(server.store()).keySet().iterator().next();
        assertEquals(base + "/upload/" + key, added.get("videoUrl").getAsString());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // Select the new video: set it as the cover.
        cell(grid, 2).itemView.findViewById(R.id.selector_video_llt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_video_cover).performClick();
        // Setting the new video as cover clears the cover flag on the older one.
        waitFor(() -> lilysVideos().get(1).get("cover").getAsBoolean());
        assertFalse(lilysVideos().get(0).get("cover").getAsBoolean());
        // The screen reloads the list after the change.
        com.zennolio.usee.module_work.adapter.MyVideoAdapter adapter = (com.zennolio.usee.module_work.adapter.MyVideoAdapter) grid.getAdapter();
        // The data list has size 3 to match the item count, so index 2 is the new video's cell and
        // must now be marked as cover.
        waitFor(() -> adapter.getDataList().size() == 3 && adapter.getDataList().get(2).isCover());

        // Play one.
        cell(grid, 1).itemView.performClick();
        Intent play = nextStartedActivity();
        assertEquals(MyVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Cell 1 is the seeded video, and its player asks for 1001_11.mp4.
        assertEquals(DataSource.toDataSource(base + "/static/video/1001_11.mp4"), firstPlayed(play));

        // Select the first video again and delete it.
        cell(grid, 1).itemView.findViewById(R.id.selector_video_llt).performClick();
        // In the selection dialog for an existing video, upload_text deletes it. The video left
        // then carries the cover.
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_text).performClick();
        waitFor(() -> lilysVideos().size() == 1);
        assertTrue(lilysVideos().get(0).get("cover").getAsBoolean());
    }

    @Test
    public void videoLeftAfterADeleteIsTheOnePlayed() throws Exception {
        logIn("lily");
        // deepCopy keeps the edits below off the seeded video's own JsonObject.
        JsonObject second = lilysVideos().get(0).deepCopy();
        second.addProperty("id", 12);
        second.addProperty("videoUrl", base + "/static/video/1001_12.mp4");
        second.addProperty("cover", false);
        // The copy is added to the server state before the screen opens, so the first load already
        // shows three cells.
        MyProfileHandlers.stateOf(server).videos().add(second);
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, new Intent()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.video_recy);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // Delete the first video, then play the one left.
        cell(grid, 1).itemView.findViewById(R.id.selector_video_llt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_text).performClick();
        waitFor(() -> lilysVideos().size() == 1 && grid.getAdapter().getItemCount() == 2);
        // After the delete, cell 1 holds the remaining video, and its player must ask for
        // 1001_12.mp4, not the deleted one.
        cell(grid, 1).itemView.performClick();
        Intent play = nextStartedActivity();
        assertEquals(DataSource.toDataSource(base + "/static/video/1001_12.mp4"), firstPlayed(play));
    }

    /** The first source the player screen that intent opens plays. */
    private DataSource firstPlayed(Intent play) throws Exception {
        List<DataSource> played = new ArrayList<>();
        // The provider records every source a media player is given and reports a 12000 ms
        // duration for each. It is set on ShadowMediaPlayer globally.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(12000, 0);
        });
        // keep holds the player's controller, and the wait lasts until the player has asked for
        // its first source.
        keep(Robolectric.buildActivity(MyVideoPlayActivity.class, play).setup());
        waitFor(() -> !played.isEmpty());
        return played.get(0);
    }
}
