/*
 * Exercises one-to-one chat over XMPP from the app's side. The app logs in and starts its
 * connection with startXmpp. A second connection from peer acts as the other user, and the stanzas
 * it receives go into a queue the test can wait on. Each message carries a CustomElement whose
 * MsgType gives its kind, read here as 0 text, 1 picture, 2 voice and 3 video. Media bodies are
 * JSON holding the url of the uploaded file. Uploads are checked by taking the last path segment
 * of a url as the key into ChatHandlers.uploads and comparing the stored bytes with the local
 * file.
 */
package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.fragment.MessageListFragment;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.activity.ChatPicActivity;
import com.zennolio.usee.module_work.chat.activity.ChatVideoPlayActivity;
import com.zennolio.usee.module_work.chat.picker.activity.PickImageActivity;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;
import com.zennolio.usee.module_work.chat.xmpp.packetExtension.CustomElement;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;

import localserver.ChatHandlers;
import localserver.Req;

import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Jobs 38, 39, 40, 41 and 92: conversations, text and picture messages over XMPP. */
@SuppressWarnings("unchecked")
public class ChatMessagesTest extends ChatTestCase {

    /** Jobs 92, 38, 39: a text from Mia shows in Lily's list and chat; Lily's answer reaches Mia. */
    @Test
    public void receivedTextIsListedAndAnswered() throws Exception {
        // The app runs as account "lily"; its XMPP session is started before the peer sends
        // anything.
        logIn("lily", "123456");
        startXmpp();
        BlockingQueue<Message> miaInbox = new LinkedBlockingQueue<>();
        // A second connection logged in as user 1002; chat stanzas addressed to it are put on
        // miaInbox.
        XMPPTCPConnection mia = peer(1002, "123456", miaInbox);
        // Tab 3 of MainActivity, here on a plain screen: MainActivity's first tab (HomeFragment)
        // does not start in this tree yet.
        Host main = keep(Robolectric.buildActivity(Host.class).setup()).get();
        // commitNow adds the fragment synchronously, so its list view exists before the message is
        // sent.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageListFragment()).commitNow();

        Message hello = new Message(appJid(), Message.Type.chat);
        hello.setBody("Hi Lily");
        // Kind "0" marks a text, the same MsgType the app's own answer is checked for below.
        hello.addExtension(new CustomElement("0", "0"));
        mia.sendStanza(hello);

        RecyclerView conversations = main.findViewById(R.id.message_recyclerview);
        // Polls until a row with the sender's name appears, since the stanza arrives on the
        // connection's thread and the list is updated afterwards.
        waitFor(() -> find(conversations, "Mia") != null);
        View row = rowOf(conversations, find(conversations, "Mia"));
        assertEquals("Hi Lily", text(row, R.id.tv_signature));
        // One unread message shows both as a badge of 1 on the row and as a database count of 1.
        assertEquals("1", text(row, R.id.tv_message_count));
        assertEquals(1, ChatDBUtil.getAllUnReadMessageCount());

        row.performClick();
        // The row click only starts an intent; the chat activity is built from that intent.
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, nextStartedActivity()).setup()).get();
        RecyclerView bubbles = chat.findViewById(R.id.recyclerview);
        // Opening the conversation must show the received text and bring the unread count back to
        // 0.
        waitFor(() -> find(bubbles, "Hi Lily") != null && ChatDBUtil.getAllUnReadMessageCount() == 0);

        ((EditText) chat.findViewById(R.id.et_input_message)).setText("Hello Mia");
        chat.findViewById(R.id.btn_input_send).performClick();
        waitFor(() -> !miaInbox.isEmpty());
        Message answer = miaInbox.poll();
        assertEquals("Hello Mia", answer.getBody());
        // The app tags its text with MsgType "0", read from the extension's element name and
        // namespace.
        assertEquals("0", ((DefaultExtensionElement) answer.getExtension(CustomElement.ELEMENT_NAME, CustomElement.NAME_SPACE)).getValue("MsgType"));
        // The stored copy of the sent text must reach send status 1 as well as show as a bubble.
        waitFor(() -> find(bubbles, "Hello Mia") != null && stored("Hello Mia").getSendStatus() == 1);
    }

    /** Job 40: picked pictures and videos are uploaded; their messages carry the uploaded files' URLs. */
    @Test
    public void pictureAndVideoMessagesCarryUploadedUrls() throws Exception {
        logIn("lily", "123456");   // an anchor, so VIP
        startXmpp();
        BlockingQueue<Message> miaInbox = new LinkedBlockingQueue<>();
        peer(1002, "123456", miaInbox);
        // The chat is opened directly for user 1002 with the name Mia, with no conversation list
        // in between.
        ActivityController<ChatActivity> controller = keep(Robolectric.buildActivity(ChatActivity.class, chatWith("1002", "Mia")).setup());
        ChatActivity chat = controller.get();

        // A video as the session's first upload: transcoded, uploaded with its cover, sent with both URLs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The more button shows the actions grid; position 1 starts VideoGridActivity and position
        // 0 PickImageActivity, as the started intents confirm.
        chat.findViewById(R.id.btn_input_more).performClick();
        GridView actions = chat.findViewById(R.id.gv_input_actions);
        assertEquals(View.VISIBLE, actions.getVisibility());
        // performItemClick needs an item view, so one is created from the adapter for position 1.
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(VideoGridActivity.class.getName(), pick.getComponent().getClassName());

        // The gallery's video and what the device's decoder would read from it.
        File video = new File(chat.getCacheDir(), "dance.mp4");
        // The clip's content is arbitrary; it only has to come back byte for byte from the
        // server's upload store.
        byte[] clip = "a short clip".getBytes("UTF-8");
        Files.write(video.toPath(), clip);
        // The shadow retriever gives this path a width, a height and a frame at time 0, which the
        // app can read as the video's size and cover.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        VideoItem item = new VideoItem();
        item.path = video.getPath();
        item.width = 320;
        item.height = 240;
        item.timeLong = 3000;
        item.size = clip.length;
        // The result is delivered as if VideoGridActivity had returned the item under
        // "extra_result_items".
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", item));

        waitFor(() -> !miaInbox.isEmpty());
        Message received = miaInbox.poll();
        // Kind "3" marks a video; its body holds both url and coverUrl.
        assertEquals("3", ((DefaultExtensionElement) received.getExtension(CustomElement.ELEMENT_NAME, CustomElement.NAME_SPACE)).getValue("MsgType"));
        JsonObject body = new JsonParser().parse(received.getBody()).getAsJsonObject();
        String url = body.get("url").getAsString();
        assertTrue(java.util.Arrays.equals(clip, ChatHandlers.uploads(server.store()).get(url.substring(url.lastIndexOf('/') + 1)).bytes));
        String cover = body.get("coverUrl").getAsString();
        // The cover only has to exist in the upload store; its bytes come from the shadow frame
        // and are not compared.
        assertNotNull(ChatHandlers.uploads(server.store()).get(cover.substring(cover.lastIndexOf('/') + 1)));

        // Then a picture.
        chat.findViewById(R.id.btn_input_more).performClick();
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());

        File picture = new File(chat.getCacheDir(), "beach.png");
        // A real PNG is written so decoding it succeeds; try-with-resources closes the stream
        // before the file is read back for comparison.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoInfo photo = new PhotoInfo();
        photo.setAbsolutePath(picture.getAbsolutePath());
        photo.setFilePath(picture.getAbsolutePath());
        photo.setWidth(40);
        photo.setHeight(30);
        // makeDataIntent wraps the single PhotoInfo in the result intent that the picker returns.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, PickerContract.makeDataIntent(Collections.singletonList(photo)));

        waitFor(() -> !miaInbox.isEmpty());
        received = miaInbox.poll();
        assertEquals("1", ((DefaultExtensionElement) received.getExtension(CustomElement.ELEMENT_NAME, CustomElement.NAME_SPACE)).getValue("MsgType"));
        body = new JsonParser().parse(received.getBody()).getAsJsonObject();
        url = body.get("url").getAsString();
        // The upload store is keyed by file name, taken as the text after the last slash of the
        // url.
        String key = url.substring(url.lastIndexOf('/') + 1);
        Req.FilePart uploaded = ChatHandlers.uploads(server.store()).get(key);
        assertNotNull("uploaded under " + key, uploaded);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), uploaded.bytes));
        // stored(null, 1) finds the first stored picture message of any content; its url must be
        // the one sent to the peer.
        assertEquals(url, stored(null, 1).getUrl());
    }

    /** Job 40: a recording held for more than 2 s is uploaded and sent as a voice message. */
    @Test
    public void recordedVoiceIsUploadedAndSent() throws Exception {
        logIn("lily", "123456");   // an anchor, so VIP
        startXmpp();
        BlockingQueue<Message> miaInbox = new LinkedBlockingQueue<>();
        peer(1002, "123456", miaInbox);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, chatWith("1002", "Mia")).setup()).get();

        // Switching to voice input must show the hold-to-record button.
        chat.findViewById(R.id.iv_input_switch_voice).performClick();
        View record = chat.findViewById(R.id.btn_input_record);
        assertEquals(View.VISIBLE, record.getVisibility());
        // ACTION_DOWN starts recording; the wall-clock time is noted so the button can be held
        // long enough.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long down = System.currentTimeMillis();
        // The microphone: there is none here, so the test writes the sound into the file the
        // recorder was given.
        File recording = newestFile(new File(Environment.getExternalStorageDirectory(), "onetoone/Record"), chat.getFilesDir());
        byte[] sound = "not really AAC".getBytes("UTF-8");
        Files.write(recording.toPath(), sound);
        // Waits more than 2100 ms of real time, safely past the 2 s minimum.
        waitFor(() -> System.currentTimeMillis() - down > 2100);   // shorter recordings are dropped
        // The event times 0 and 2100 match that wait.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 10, 10, 0));

        waitFor(() -> !miaInbox.isEmpty());
        Message received = miaInbox.poll();
        assertEquals("2", ((DefaultExtensionElement) received.getExtension(CustomElement.ELEMENT_NAME, CustomElement.NAME_SPACE)).getValue("MsgType"));
        JsonObject body = new JsonParser().parse(received.getBody()).getAsJsonObject();
        // The reported duration in milliseconds must be at least 2000.
        assertTrue(body.get("duration").getAsInt() >= 2000);
        String url = body.get("url").getAsString();
        assertTrue(java.util.Arrays.equals(sound, ChatHandlers.uploads(server.store()).get(url.substring(url.lastIndexOf('/') + 1)).bytes));
    }

    /** Job 41: a received picture opens the picture viewer, a received video the video player. */
    @Test
    public void receivedPictureAndVideoOpenTheirViewers() throws Exception {
        logIn("lily", "123456");
        startXmpp();
        XMPPTCPConnection mia = peer(1002, "123456");
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, chatWith("1002", "Mia")).setup()).get();
        String picture = base + "/upload/beach.jpg";
        // sendAs tags the picture body with kind "1" and the video body below with kind "3".
        sendAs(mia, appJid(), "1", MessageUtil.getImageBody(picture, 40, 30));
        sendAs(mia, appJid(), "3", MessageUtil.getVideobody(base + "/upload/dance.mp4", base + "/upload/dance.jpg", 40, 30));
        RecyclerView bubbles = chat.findViewById(R.id.recyclerview);
        // Both conditions are needed: the adapter can hold two items before the list has laid out
        // two child views.
        waitFor(() -> bubbles.getAdapter().getItemCount() == 2 && bubbles.getChildCount() == 2);

        bubble(bubbles, 1).findViewById(R.id.chat_item_image_view).performClick();
        Intent viewer = nextStartedActivity();
        assertEquals(ChatPicActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the whole MessageBean under "messageBean"; its url is the address
        // sent.
        assertEquals(picture, ((MessageBean) viewer.getSerializableExtra("messageBean")).getUrl());
        ChatPicActivity pictures = keep(Robolectric.buildActivity(ChatPicActivity.class, viewer).setup()).get();
        // One picture in the conversation gives one page in the viewer.
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.vp)).getAdapter().getCount());

        bubble(bubbles, 3).findViewById(R.id.chat_item_image_view).performClick();
        Intent player = nextStartedActivity();
        assertEquals(ChatVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player receives a list of video messages plus the index to start at under
        // "position"; the default of -1 makes get throw if the extra is missing.
        List<MessageBean> videos = (List<MessageBean>) player.getSerializableExtra("messageBeanList");
        assertEquals(base + "/upload/dance.mp4", videos.get(player.getIntExtra("position", -1)).getUrl());
        // Building the player only checks that it starts from this intent.
        keep(Robolectric.buildActivity(ChatVideoPlayActivity.class, player).setup());
    }

    /**
     * Rules of jobs 39 and 40: an empty text is not sent; a non-VIP below level 6 without free
     * texts gets the VIP dialog, and so does a non-VIP sending a picture.
     */
    @Test
    public void emptyTextAndVipRules() throws Exception {
        logIn("tom", "123456");   // level 3, no VIP
        // With no free texts left, this account falls under the rule being tested: non-VIP, below
        // level 6, nothing free.
        AppStatus.freeTextMessageCount = 0;
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, chatWith("1001", "Lily")).setup()).get();
        EditText input = chat.findViewById(R.id.et_input_message);
        View send = chat.findViewById(R.id.btn_input_send);

        input.setText("   ");
        // Blank input keeps the send button hidden; the click below is made anyway and must store
        // nothing.
        assertEquals(View.GONE, send.getVisibility());
        send.performClick();
        assertEquals(0, messages().size());

        input.setText("Hi Lily");
        send.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text is refused with the charge-or-gift dialog and is not stored; the dialog is
        // dismissed so the next check sees a new one.
        assertTrue(dialog instanceof GoToChargeOrSendGiftsDialog && dialog.isShowing());
        assertEquals(0, messages().size());
        dialog.dismiss();

        // A picture needs VIP too: the picked file is neither stored nor uploaded.
        chat.findViewById(R.id.btn_input_more).performClick();
        GridView actions = chat.findViewById(R.id.gv_input_actions);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(chat.getCacheDir(), "beach.png");
        // Three arbitrary bytes are enough; the file only has to exist for the picked result.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PhotoInfo photo = new PhotoInfo();
        photo.setAbsolutePath(picture.getAbsolutePath());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, PickerContract.makeDataIntent(Collections.singletonList(photo)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoToChargeOrSendGiftsDialog && ShadowDialog.getLatestDialog().isShowing());
        // After the picture is refused, AppStatus.pointId holds SENDIMAGE.
        assertEquals(PointIdStatus.SENDIMAGE, AppStatus.pointId);
        assertEquals(0, messages().size());
        // An empty upload store shows the refused picture was never uploaded.
        assertTrue(ChatHandlers.uploads(server.store()).isEmpty());
    }

    // ---- helpers ----

    private static File newestFile(File... dirs) {
        // Null until a file is found; with equal lastModified times, the later file scanned wins
        // because of >=.
        File newest = null;
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            // listFiles returns null for a missing directory, so an empty array takes its place
            // and the loop simply skips it.
            for (File f : files == null ? new File[0] : files) {
                if (f.isFile() && (newest == null || f.lastModified() >= newest.lastModified())) {
                    newest = f;
                }
            }
        }
        assertNotNull("no recording file", newest);
        return newest;
    }

    private static void sendAs(XMPPTCPConnection from, String to, String type, String body) throws Exception {
        // The message kind goes in the first argument of CustomElement, the same MsgType the tests
        // read back from received stanzas.
        Message m = new Message(to, Message.Type.chat);
        m.setBody(body);
        m.addExtension(new CustomElement(type, "0"));
        from.sendStanza(m);
    }

    private static List<MessageBean> messages() {
        // Reads every stored message from the app's database session, in no order the tests depend
        // on.
        return ChatApplication.getDaoSession().getMessageBeanDao().loadAll();
    }

    private static MessageBean stored(String content) {
        return stored(content, 0);
    }

    /**
     * Returns the first stored message of the given content type whose content equals content; a
     * null content matches any, and no match throws AssertionError.
     */
    private static MessageBean stored(String content, int type) {
        for (MessageBean m : messages()) {
            if (m.getContentType() == type && (content == null || content.equals(m.getContent()))) {
                return m;
            }
        }
        throw new AssertionError("no stored message " + content);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
