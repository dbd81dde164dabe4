/*
 * Records a voice introduction on AudioIntroductionActivity's recorder widget, then checks that it
 * is uploaded, saved and deleted. There is no microphone under Robolectric. The test therefore
 * reads the file path the widget chose through reflection and writes bytes into it. It moves real
 * time with speak() because the widget times itself by the wall clock. The saved record is read
 * from MyProfileHandlers' voices map, and the file from ChatHandlers' uploads. A first screen
 * built and destroyed from the same intent shows that its recorder never picked a path.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.widget.AudioRecordView;

import localserver.ChatHandlers;
import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Job 79: record a voice introduction (5-20 s) from tab 4. */
public class AudioIntroductionActivityTest extends MyTabTestCase {

    @Test
    public void recordedIntroductionIsUploadedAndSaved() throws Exception {
        logIn("tom");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity tab = openMyTab();
        tap(tab, R.id.rl_audio_introduction);
        Intent open = nextStartedActivity();
        // Opened and left once before: that screen's recorder does not start with this one's.
        AudioRecordView left = Robolectric.buildActivity(AudioIntroductionActivity.class, open).setup().destroy().get()
                .findViewById(R.id.audioRecord);
        AudioIntroductionActivity screen = Robolectric.buildActivity(AudioIntroductionActivity.class, open).setup().get();
        AudioRecordView recorder = screen.findViewById(R.id.audioRecord);
        // Tom has no introduction yet.
        waitFor(() -> recorder.getTvTime1().getVisibility() == View.GONE);

        // The first tap starts recording, and idling the main looper runs the work the tap posted,
        // so audioPath is set before it is read.
        recorder.getImgStatus().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The microphone is not here: write what it would have recorded to the recorder's file.
        Field path = AudioRecordView.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        File recorded = new File((String) path.get(recorder));
        assertEquals("", path.get(left));
        // The 3000 bytes are asserted later as the uploaded size, which shows that this very file
        // was sent.
        try (FileOutputStream o = new FileOutputStream(recorded)) {
            o.write(new byte[3000]);
        }
        // The recorder times itself by the wall clock: speak for a little over the 5 s minimum.
        speak(5200);
        // The second tap stops recording, and the confirm image then becomes visible.
        recorder.getImgStatus().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, recorder.getImgConfirm().getVisibility());
        recorder.getImgConfirm().performClick();

        waitFor(() -> MyProfileHandlers.stateOf(server).voices().containsKey(2001));
        JsonObject saved = MyProfileHandlers.stateOf(server).voices().get(2001);
        // The length is stored in whole seconds: about 5200 ms of recording is saved as 5.
        assertEquals(5, saved.get("timeLength").getAsInt());
        // Only one upload exists at this point, so the first key is the voice's.
        String key = ChatHandlers.uploads(server.store()).keySet().iterator().next();
        assertEquals(base + "/upload/" + key, saved.get("voiceUrl").getAsString());
        assertEquals(3000, ChatHandlers.uploads(server.store()).get(key).bytes.length);
        waitFor(() -> recorder.getTvTime1().getVisibility() == View.VISIBLE);
        assertTrue(recorder.getTvTime1().getText().toString().startsWith("5"));

        // Closing the saved voice while a new one records stops the recording: its time no longer runs.
        recorder.getImgStatus().performClick();
        speak(1200);
        recorder.getImgClose().performClick();
        waitFor(() -> !MyProfileHandlers.stateOf(server).voices().containsKey(2001));
        speak(1200);
        assertEquals("0″", recorder.getTvDuring().getText().toString());
    }

    /**
     * Sleeps in 50 ms steps so that wall time passes, and idles the main looper by the same 50 ms
     * each step so the recorder's timed work runs. The loop ends once millis of wall time have
     * passed and may overrun by up to one step.
     */
    private static void speak(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
