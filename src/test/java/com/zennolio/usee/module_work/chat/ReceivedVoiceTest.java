/*
 * Drives a received voice message from arrival to playback under Robolectric. A peer XMPP
 * connection sends an audio body that points at a file held by the test server. The chat screen
 * then shows one bubble, and a tap on it must download the file, play it through AudioHelper and
 * update the bubble. ShadowMediaPlayer's info provider records which data source the player opened
 * and reports a fixed 2000 ms length. AudioHelper is a singleton shared across tests, so the
 * @After method stops it and detaches its callback.
 */
package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.xmpp.packetExtension.CustomElement;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 41, received voice: a tap on the bubble fetches the recording and plays it. */
public class ReceivedVoiceTest extends ChatTestCase {

    /**
     * Runs after each test even when an assertion failed, so a running player or its callback
     * cannot carry over into the next test through the shared AudioHelper instance.
     */
    @After
    public void stopPlaying() {
        AudioHelper.getInstance().stopPlayer();
        AudioHelper.getInstance().removeCallBack();
    }

    /** The bubble counts the seconds played, drops its unplayed mark, and shows the length again at the end. */
    @Test
    public void tappedVoiceIsFetchedAndPlayed() throws Exception {
        logIn("lily", "123456");
        startXmpp();
        XMPPTCPConnection mia = peer(1002, "123456");
        // The bytes are arbitrary. Only the file's presence at this path matters, because the
        // duration comes from the media info provider below.
        server.store().files.put("/upload/hello.aac", "not really AAC".getBytes("UTF-8"));
        // What the device's decoder would find in any file it is given: two seconds of sound.
        final DataSource[] played = new DataSource[1];
        // The one-element array lets the lambda record the source it is given; the later assertion
        // compares it with the downloaded file's path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0] = source;
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = keep(Robolectric.buildActivity(ChatActivity.class, chatWith("1002", "Mia")).setup()).get();

        Message voice = new Message(appJid(), Message.Type.chat);
        // The length goes in as 2000 ms and the bubble must show 2″, so the label is in whole
        // seconds.
        voice.setBody(MessageUtil.getAudioBody(base + "/upload/hello.aac", 2000));
        voice.addExtension(new CustomElement("2", "0"));
        mia.sendStanza(voice);
        RecyclerView bubbles = chat.findViewById(R.id.recyclerview);
        waitFor(() -> bubbles.getChildCount() == 1);
        View bubble = bubbles.getChildAt(0);
        TextView length = bubble.findViewById(R.id.tv_audio_length);
        View unplayed = bubble.findViewById(R.id.imag_has_play_not);
        assertEquals("2″", length.getText().toString());
        assertEquals(View.VISIBLE, unplayed.getVisibility());

        bubble.findViewById(R.id.rl_audio).performClick();
        waitFor(() -> AudioHelper.getInstance().isPlaying());
        MessageBean stored = ChatApplication.getDaoSession().getMessageBeanDao().loadAll().get(0);
        assertTrue(stored.getLocalUrl().endsWith(".aac"));   // kept for the next play
        // Proves the player opened the local copy rather than the remote URL.
        assertEquals(DataSource.toDataSource(stored.getLocalUrl()), played[0]);
        assertFalse(stored.getAutoPlay());
        assertEquals(View.GONE, unplayed.getVisibility());
        // Waiting for 1″ and then for 2″ with playback stopped shows two things: the label counts
        // the elapsed seconds, and it returns to the full length once the reported 2000 ms have
        // run out.
        waitFor(() -> "1″".equals(length.getText().toString()));   // seconds played so far
        waitFor(() -> !AudioHelper.getInstance().isPlaying() && "2″".equals(length.getText().toString()));
    }

}
