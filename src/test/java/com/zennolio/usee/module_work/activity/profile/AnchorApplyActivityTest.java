/*
 * Drives the anchor application form against the local server. Tom opens the form from the "me"
 * tab's verification row and fills in a name, phone and e-mail. He then crops photos into the
 * photo grid, picks an intro clip through the video picker and submits. The form's requests run
 * asynchronously, so each step waits on server state before the next one: MyProfileHandlers for
 * photos and the application, ChatHandlers for the clip. Submitting with one photo is refused.
 * With two photos the application goes through, and the test checks the JSON the server received.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;

import localserver.ChatHandlers;
import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Job 85: apply to become an anchor from tab 4's verification row. */
public class AnchorApplyActivityTest extends MyTabTestCase {

    @Test
    public void applicationWithTwoPhotosAndAVideoIsSubmitted() throws Exception {
        logIn("tom");
        // The permissions are granted on the application shadow before the form is built, so any
        // permission check the form makes finds them granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity tab = openMyTab();
        tap(tab, R.id.rl_verification);
        // The intent the verification row started is given to a freshly built activity, and
        // setup() runs it through create, start and resume so its views exist.
        AnchorApplyActivity form = Robolectric.buildActivity(AnchorApplyActivity.class, nextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.anchor_apply_fill_in_info).getVisibility());
        ((EditText) form.findViewById(R.id.real_name_edit)).setText("Tom Lee");
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("0912345678");
        ((EditText) form.findViewById(R.id.e_mail_edit)).setText("tom@example.com");

        RecyclerView photos = form.findViewById(R.id.anchor_apply_photo_recy);
        pickAndCropInto(form, photos, 0);
        // The grid reports one cell more than there are photos: two after the first photo, three
        // after the second.
        waitFor(() -> MyProfileHandlers.stateOf(server).anchorUploads.size() == 1 && photos.getAdapter().getItemCount() == 2);
        click(form, R.id.cover_video);
        // A one-element array lets the lambda store its match, because a captured local must be
        // effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll pops one started activity, so starts of other screens are consumed and
            // skipped, and only the video picker's request is kept.
            ShadowActivity.IntentForResult next = Shadows.shadowOf(form).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(VideoGridActivity.class.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult picker = found[0];
        assertEquals(VideoGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picked clip has to be a real file, so 2048 zero bytes are written into the cache
        // directory for the form to read and upload.
        File clip = new File(form.getCacheDir(), "intro.mp4");
        try (FileOutputStream o = new FileOutputStream(clip)) {
            o.write(new byte[2048]);
        }
        VideoItem item = new VideoItem();
        item.name = "intro.mp4";
        item.path = clip.getAbsolutePath();
        item.timeLong = 8000;
        // The picker's answer arrives as RESULT_OK for the picker's own intent, with the VideoItem
        // under VideoGridActivity.EXTRA_RESULT_ITEMS.
        Shadows.shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(VideoGridActivity.EXTRA_RESULT_ITEMS, item));
        // The clip goes through the chat upload handler, so exactly one upload appears there, not
        // among the anchor uploads.
        waitFor(() -> ChatHandlers.uploads(server.store()).size() == 1);
        waitToast(form.getString(R.string.success));
        // With one photo the form is refused.
        click(form, R.id.enter_submit);
        waitToast(form.getString(R.string.please_upload_photo));

        pickAndCropInto(form, photos, 1);
        waitFor(() -> MyProfileHandlers.stateOf(server).anchorUploads.size() == 2 && photos.getAdapter().getItemCount() == 3);
        click(form, R.id.enter_submit);
        waitFor(() -> MyProfileHandlers.stateOf(server).anchorApplications.size() == 1);
        JsonObject sent = MyProfileHandlers.stateOf(server).anchorApplications.get(0);
        assertEquals("Tom Lee", sent.get("name").getAsString());
        assertEquals("tom@example.com", sent.get("thirdParty").getAsString());
        // The image field is the server's anchor upload list joined by commas, in upload order.
        assertEquals(String.join(",", MyProfileHandlers.stateOf(server).anchorUploads), sent.get("image").getAsString());
        assertTrue(sent.get("videoUrl").getAsString().startsWith(base + "/upload/short_video_"));
        waitFor(() -> form.findViewById(R.id.been_received_info_rel).getVisibility() == View.VISIBLE);
        assertEquals(2, me().get("authStatus").getAsInt());
    }
}
