/*
 * Tests for posting moments from AddDynamicActivity: text with a topic, pictures, a video, a
 * voice, and the VIP gate on media. Each test fills the screen, taps the title's right button,
 * then runs UploadDynamicService by hand with the intent the screen started, and checks the local
 * server's store and often the feed. The store starts with five moments, so the new one sits at
 * index 5 (index 6 for a second post). Uploads go to the host set in the
 * PLUploadSetting.HOST_PROPERTY system property, and their bytes are compared with
 * ChatHandlers.uploads. The property and the video file that MediaStoreStandIn lists are static
 * state, both reset after every test.
 */
package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.AddDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicListActivity;
import com.zennolio.usee.module_work.adapter.HotDynamicAdapter;
import com.zennolio.usee.module_work.chat.picker.activity.PickImageActivity;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.service.UploadDynamicService;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.widget.AudioRecordView;

import localserver.ChatHandlers;
import localserver.DynamicHandlers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Jobs 63 and 95: posting a moment (text, topic, pictures, a video, a voice) from
 * AddDynamicActivity; the upload service sends the media to the Qiniu stand-in and the moment with
 * issueMoment.
 */
public class PostMomentTest extends MomentsTestCase {

    /**
     * Without this reset a later test would upload to this host and see a video in the picker.
     */
    @After
    public void clearUploadHost() {
        System.clearProperty(PLUploadSetting.HOST_PROPERTY);
        MediaStoreStandIn.video = null;
    }

    /**
     * The title bar's right button, whose tap posts the moment and finishes the screen.
     */
    private static TextView rightButton(Activity a) {
        return a.findViewById(R.id.title_right_btn);
    }

    /** Runs the upload service with the intent the screen started it with. */
    private static void runUploadService() {
        // Drains the queue of started services until it reaches the upload service's intent; if
        // none was started the assertion fails. The service is then created and given startCommand
        // with flags 0 and start id 1, since the test has to run it itself.
        Intent started;
        do { // login starts the app's other services too
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !UploadDynamicService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("upload service not started", started != null);
        Robolectric.buildService(UploadDynamicService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void textMomentWithTopicIsPostedAndShowsAtTopOfFeed() throws Exception {
        logIn("tom");
        RecyclerView feed = MomentFeedTest.feed(openMomentsTab());

        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("Hello from Tom");

        // choose a topic
        add.findViewById(R.id.ll_topic_add).performClick();
        // The posting screen asked for a topic with startActivityForResult; its intent is used to
        // build the topic list.
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(TopicListActivity.class.getName(), choose.getComponent().getClassName());
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, choose).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.recycler_view);
        // The topic list holds three topics; the second row, "Selfie", is posted as topicId 2
        // further on.
        waitFor(() -> topicList.getAdapter().getItemCount() == 3);
        layout(topicList);
        topicList.getChildAt(1).performClick(); // "Selfie"
        assertTrue(topics.isFinishing());
        // Hands the topic screen's result code and intent back to the posting screen, as returning
        // from it would.
        shadowOf(add).receiveResult(choose, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Selfie", ((TextView) add.findViewById(R.id.tv_add_topic)).getText().toString());

        rightButton(add).performClick();
        assertTrue(add.isFinishing());
        runUploadService();

        // A sixth stored moment means the post arrived; index 5 is that moment.
        waitFor(() -> server.store().dynamics.size() == 6);
        JsonObject posted = server.store().dynamics.get(5);
        assertEquals("Hello from Tom", posted.get("content").getAsString());
        assertEquals(2, posted.get("topicId").getAsInt());
        assertEquals(2001, posted.get("userId").getAsInt());
        // The feed shows it on top, with the server's id once posted.
        waitFor(() -> {
            layout(feed);
            return "Hello from Tom".equals(MomentFeedTest.contents(feed).get(0));
        });
        // The adapter's first item, read once; the test waits for its submit state to become 2 and
        // for its id to equal the id the server stored.
        DynamicBean top = ((HotDynamicAdapter) feed.getAdapter()).getData().get(0);
        waitFor(() -> top.isSubmit() == 2);
        assertEquals(posted.get("id").getAsInt(), top.getId());
    }

    @Test
    public void picturesAreUploadedToTheStandInAndPosted() throws Exception {
        // Points uploads at the local server's upload path so the picture reaches the upload
        // store.
        System.setProperty(PLUploadSetting.HOST_PROPERTY, base + DynamicHandlers.UPLOAD_PATH);
        logIn("jack");
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("My picture");
        // Camera and storage are granted so the picture button starts the picker instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.img_image).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());

        // An 8 × 6 PNG is written so the upload has real bytes, whose length is compared with the
        // stored upload.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoInfo photo = new PhotoInfo();
        photo.setAbsolutePath(picture.getAbsolutePath());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                PickerContract.makeDataIntent(Collections.singletonList(photo)));

        rightButton(add).performClick();
        runUploadService();

        waitFor(() -> server.store().dynamics.size() == 6);
        JsonObject posted = server.store().dynamics.get(5);
        // Type 1 is posted for a picture moment.
        assertEquals(1, posted.get("type").getAsInt());
        String url = posted.get("urls").getAsString();
        assertTrue(url, url.startsWith(base + "/upload/"));
        // The upload key is the URL part after base + "/upload/", used to look up the stored
        // bytes.
        String key = url.substring((base + "/upload/").length());
        assertEquals(picture.length(), ChatHandlers.uploads(server.store()).get(key).bytes.length);
    }

    /** A quick double tap on a chosen picture's close removes that picture once. */
    @Test
    public void doubleTapOnPictureCloseRemovesOnePicture() throws Exception {
        logIn("jack");
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.img_image).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Two photos are chosen; their files are never written because only the gallery's item
        // count matters here.
        java.util.List<PhotoInfo> photos = new java.util.ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            PhotoInfo photo = new PhotoInfo();
            photo.setAbsolutePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath());
            photos.add(photo);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, PickerContract.makeDataIntent(photos));

        // The screen's gallery list is read through its private recyclerView field.
        java.lang.reflect.Field field = AddDynamicActivity.class.getDeclaredField("recyclerView");
        field.setAccessible(true);
        RecyclerView gallery = (RecyclerView) field.get(add);
        layout(gallery);
        View close = gallery.getChildAt(0).findViewById(R.id.img_close);
        // Both taps hit the same close view of the first picture; the gallery must go from two
        // items to one, not zero.
        close.performClick();
        close.performClick();
        assertEquals(1, gallery.getAdapter().getItemCount());
    }

    @Test
    public void mediaNeedsVip() throws Exception {
        // Tom is not VIP, so the picture button shows the VIP dialog, no picker is started, and
        // AppStatus.pointId becomes ADDDYNAMICIMAGE.
        logIn("tom");
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        add.findViewById(R.id.img_image).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.be_vip_add_dynamic),
                ((TextView) vip.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(null, shadowOf(add).getNextStartedActivityForResult());
        assertEquals(PointIdStatus.ADDDYNAMICIMAGE, AppStatus.pointId);
    }

    /**
     * The device's media store for the video picker: one video, as MediaStore lists it (the
     * picker's projection: data, name, size, duration, width, height).
     */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Shared between the test, which sets it, and the provider instance Robolectric creates;
         * while it is null, queries return no rows.
         */
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] args, String order) {
            // The cursor's columns are exactly the projection the caller asked for. A row is added
            // only for the external video URI, each column filled from the map by its name; a
            // column the map lacks gets null. The 3400 ms duration is later expected as a posted
            // duration of 3.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (video != null && uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                java.util.Map<String, Object> row = new java.util.HashMap<>();
                row.put(MediaStore.Video.Media.DATA, video.getPath());
                row.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
                row.put(MediaStore.Video.Media.SIZE, video.length());
                row.put(MediaStore.Video.Media.DURATION, 3400L);
                row.put(MediaStore.Video.Media.WIDTH, 320);
                row.put(MediaStore.Video.Media.HEIGHT, 240);
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The last path segment of the URL; for example ".../upload/abc" gives "abc".
     */
    private static String uploadKey(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Jobs 63 and 95 with media: a video chosen in the video picker, then a recorded voice; the
     * service uploads each (the video with a cover frame) and posts it, and the feed shows it on top.
     */
    @Test
    public void videoAndVoiceMomentsAreUploadedAndPosted() throws Exception {
        System.setProperty(PLUploadSetting.HOST_PROPERTY, base + DynamicHandlers.UPLOAD_PATH);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("jack"); // VIP
        RecyclerView feed = MomentFeedTest.feed(openMomentsTab());

        // The gallery's video and what the device's decoder reads from it.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dance.mp4");
        // The video's bytes, compared later with what the server stored under the posted URL.
        byte[] clip = "a short clip".getBytes("UTF-8");
        Files.write(video.toPath(), clip);
        MediaStoreStandIn.video = video;
        // Registered under MediaStore.AUTHORITY, so the picker's query of the external video URI
        // reaches MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // A frame at time 0 for the video's path, from which the service makes the cover that is
        // checked as uploaded.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));

        org.robolectric.android.controller.ActivityController<AddDynamicActivity> screen = Robolectric.buildActivity(
                AddDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup();
        AddDynamicActivity add = screen.get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("My dance");
        add.findViewById(R.id.img_video).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(VideoGridActivity.class.getName(), pick.getComponent().getClassName());
        VideoGridActivity picker = Robolectric.buildActivity(VideoGridActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.gv_video_grid);
        // One grid item, the single row that MediaStoreStandIn returns.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        layout(grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        rightButton(add).performClick();
        assertTrue(add.isFinishing());
        screen.pause().stop().destroy(); // as Android ends a finished screen
        runUploadService();

        waitFor(() -> server.store().dynamics.size() == 6);
        JsonObject posted = server.store().dynamics.get(5);
        // Type 2 is posted for a video, with the 3400 ms duration posted as 3.
        assertEquals(2, posted.get("type").getAsInt());
        assertEquals(3, posted.get("duration").getAsInt());
        assertTrue(java.util.Arrays.equals(clip,
                ChatHandlers.uploads(server.store()).get(uploadKey(posted.get("urls").getAsString())).bytes));
        assertTrue(ChatHandlers.uploads(server.store()).containsKey(uploadKey(posted.get("cover").getAsString())));
        // Waits for the new moment at the top of the feed in submit state 2; its cover must then
        // equal the cover URL the server stored.
        waitFor(() -> {
            layout(feed);
            return "My dance".equals(MomentFeedTest.contents(feed).get(0)) && top(feed).isSubmit() == 2;
        });
        assertEquals(posted.get("cover").getAsString(), top(feed).getCover());

        // A voice: record, stop, confirm, post.
        idleMain();
        add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("Listen");
        add.findViewById(R.id.img_audio).performClick();
        // The recorder view is the first child of sub_audio once the voice button has been tapped.
        AudioRecordView recorder = (AudioRecordView) ((ViewGroup) add.findViewById(R.id.sub_audio)).getChildAt(0);
        idleMain();
        // The first tap on the status image starts recording; the tap after the wait stops it.
        recorder.getImgStatus().performClick();
        idleMain();
        // The microphone is not here: the test writes what it would have recorded to the file.
        java.lang.reflect.Field path = AudioRecordView.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        File recorded = new File((String) path.get(recorder));
        byte[] sound = "not really AAC".getBytes("UTF-8");
        Files.write(recorded.toPath(), sound);
        long down = System.currentTimeMillis();
        // waitFor serves here as a delay: the condition turns true only once more than 2.1 s of
        // wall-clock time has passed.
        waitFor(() -> System.currentTimeMillis() - down > 2100); // shorter recordings are dropped
        recorder.getImgStatus().performClick();
        idleMain();
        // After a stop the confirm image is visible, and tapping it keeps the voice for the post.
        assertEquals(View.VISIBLE, recorder.getImgConfirm().getVisibility());
        recorder.getImgConfirm().performClick();
        idleMain();
        rightButton(add).performClick();
        runUploadService();

        // Seven stored moments now, as the video post added the sixth.
        waitFor(() -> server.store().dynamics.size() == 7);
        posted = server.store().dynamics.get(6);
        // Type 3 is posted for a voice.
        assertEquals(3, posted.get("type").getAsInt());
        // the length in whole seconds, as the posting screen showed it
        long seconds = posted.get("duration").getAsLong();
        // At least 2 seconds, since more than 2.1 s passed between start and stop; the recorder
        // shows the same number followed by ″, for example "2″".
        assertTrue("duration " + seconds, seconds >= 2);
        assertEquals(seconds + "″", recorder.getTvTime1().getText().toString());
        assertTrue(java.util.Arrays.equals(sound,
                ChatHandlers.uploads(server.store()).get(uploadKey(posted.get("urls").getAsString())).bytes));
        waitFor(() -> {
            layout(feed);
            return "Listen".equals(MomentFeedTest.contents(feed).get(0)) && top(feed).isSubmit() == 2;
        });
        assertEquals(posted.get("urls").getAsString(), top(feed).getUrls());
        // The feed's top row shows the same length text as the recorder did.
        assertTrue(texts(feed).contains(seconds + "″"));
    }

    /** Job 95: a voice recorded, confirmed and then closed is not posted; the moment is text only. */
    @Test
    public void closedVoiceIsNotPosted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("jack"); // VIP
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("Just words");
        add.findViewById(R.id.img_audio).performClick();
        AudioRecordView recorder = (AudioRecordView) ((ViewGroup) add.findViewById(R.id.sub_audio)).getChildAt(0);
        idleMain();
        recorder.getImgStatus().performClick();
        idleMain();
        long down = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - down > 2100);
        recorder.getImgStatus().performClick();
        idleMain();
        recorder.getImgConfirm().performClick();
        idleMain();
        // Close is tapped after confirm, so the voice is dropped; the post becomes text only, type
        // 0.
        recorder.getImgClose().performClick();
        rightButton(add).performClick();
        runUploadService();

        waitFor(() -> server.store().dynamics.size() == 6);
        JsonObject posted = server.store().dynamics.get(5);
        assertEquals("Just words", posted.get("content").getAsString());
        assertEquals(0, posted.get("type").getAsInt());
    }

    /**
     * The adapter's first item, the moment shown at the top of the feed.
     */
    private static DynamicBean top(RecyclerView feed) {
        return ((HotDynamicAdapter) feed.getAdapter()).getData().get(0);
    }
}
