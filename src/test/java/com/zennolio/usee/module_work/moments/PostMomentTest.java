package com.zennolio.usee.module_work.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.AddDynamicActivity;
import com.zennolio.usee.module_work.activity.dynamic.TopicListActivity;
import com.zennolio.usee.module_work.chat.picker.activity.PickImageActivity;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;
import com.zennolio.usee.module_work.fragment.DynamicFragment;
import com.zennolio.usee.module_work.service.UploadDynamicService;

import localserver.ChatHandlers;
import localserver.DynamicHandlers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Jobs 63 and 95: posting a moment (text, topic, pictures) from AddDynamicActivity; the upload
 * service sends the pictures to the Qiniu stand-in and the moment with issueMoment.
 */
public class PostMomentTest extends MomentsTestCase {

    @After
    public void clearUploadHost() {
        System.clearProperty(PLUploadSetting.HOST_PROPERTY);
    }

    private static TextView rightButton(Activity a) {
        return a.findViewById(R.id.title_right_btn);
    }

    /** Runs the upload service with the intent the screen started it with. */
    private static void runUploadService() {
        Intent started;
        do { // login starts the app's other services too
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !UploadDynamicService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("upload service not started", started != null);
        Robolectric.buildService(UploadDynamicService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void textMomentWithTopicIsPostedAndShowsAtTopOfFeed() throws Exception {
        login("tom");
        RecyclerView feed = MomentFeedTest.feed(showTab(new DynamicFragment()));

        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("Hello from Tom");

        // choose a topic
        add.findViewById(R.id.ll_topic_add).performClick();
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(TopicListActivity.class.getName(), choose.getComponent().getClassName());
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, choose).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.recycler_view);
        waitFor(() -> topicList.getAdapter().getItemCount() == 3);
        layout(topicList);
        topicList.getChildAt(1).performClick(); // "Selfie"
        assertTrue(topics.isFinishing());
        shadowOf(add).receiveResult(choose, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Selfie", ((TextView) add.findViewById(R.id.tv_add_topic)).getText().toString());

        rightButton(add).performClick();
        assertTrue(add.isFinishing());
        runUploadService();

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
        com.zennolio.usee.module_work.entity.DynamicBean top = (com.zennolio.usee.module_work.entity.DynamicBean)
                ((com.zennolio.usee.module_work.adapter.HotDynamicAdapter) feed.getAdapter()).getData().get(0);
        waitFor(() -> top.isSubmit() == 2);
        assertEquals(posted.get("id").getAsInt(), top.getId());
    }

    @Test
    public void picturesAreUploadedToTheStandInAndPosted() throws Exception {
        System.setProperty(PLUploadSetting.HOST_PROPERTY, base + DynamicHandlers.UPLOAD_PATH);
        login("jack");
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.tv_content)).setText("My picture");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.img_image).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());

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
        assertEquals(1, posted.get("type").getAsInt());
        String url = posted.get("urls").getAsString();
        assertTrue(url, url.startsWith(base + "/upload/"));
        String key = url.substring((base + "/upload/").length());
        assertEquals(picture.length(), ChatHandlers.uploads(server.store()).get(key).bytes.length);
    }

    @Test
    public void mediaNeedsVip() throws Exception {
        login("tom");
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class)).setup().get();
        add.findViewById(R.id.img_image).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.be_vip_add_dynamic),
                ((TextView) vip.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(null, shadowOf(add).getNextStartedActivityForResult());
        assertEquals(com.zennolio.usee.module_common.entity.PointIdStatus.ADDDYNAMICIMAGE,
                com.zennolio.usee.module_common.application.AppStatus.pointId);
    }
}
