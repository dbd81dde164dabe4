package com.zennolio.usee.module_work.activity.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.tabview.TabLayout;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;

import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import localserver.SecretHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 52, 55: the heard-secrets page of main tab 2 (SecretListFragment). */
public class SecretTest extends SecretTabTestCase {

    @After
    public void uploadsBackToDefault() {
        System.clearProperty(PLUploadSetting.HOST_PROPERTY);
    }

    /** Every voice file the app downloads plays as a 15 s clip. */
    @Before
    public void voicesPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
    }

    /** Main tab 2, switched to its "heard secrets" page, with the first page loaded. */
    private RecyclerView openHeardSecrets() throws Exception {
        MainActivity screen = openSecretTab();
        TabLayout tabs = screen.findViewById(R.id.tb_secret);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            SecretListFragment f = page(SecretListFragment.class);
            list[0] = f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0 && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Job 52: a user listens to another user's answered question, pays once and hears it. */
    @Test
    public void listeningToAnAnswerPaysAndPlaysIt() throws Exception {
        logIn("tom");
        RecyclerView list = openHeardSecrets();
        // Row 0 is the official question; then the users' questions, newest first (5, 4, 3).
        View jacksQuestion = row(list, 3);
        assertEquals("What do you do on weekends?", ((TextView) jacksQuestion.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("4", ((TextView) jacksQuestion.findViewById(R.id.tv_heard)).getText().toString());

        jacksQuestion.findViewById(R.id.ll_record_show).performClick();

        waitFor(() -> AudioHelper.getInstance().isPlaying());
        assertEquals("5", ((TextView) row(list, 3).findViewById(R.id.tv_heard)).getText().toString());
        assertEquals(70, AppStatus.ownUserInfo.getUserCash());
        assertEquals(70, server.store().user(2001).get("goldCoin").getAsInt());
        AudioHelper.getInstance().stopPlayer();
    }

    /** Job 52: the user scrolls back up before the paid listen is answered; the answer still counts. */
    @Test
    public void scrollingAwayWhileTheListenIsAnswered() throws Exception {
        logIn("tom");
        RecyclerView list = openHeardSecrets();
        row(list, 3).findViewById(R.id.ll_record_show).performClick();
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertNull(list.findViewHolderForAdapterPosition(3));

        waitFor(() -> AppStatus.ownUserInfo.getUserCash() == 70);
        assertEquals(70, server.store().user(2001).get("goldCoin").getAsInt());
    }

    /** Job 52 rule: without enough coins the listen is refused (304) and the recharge prompt opens. */
    @Test
    public void listeningWithoutEnoughCoinsOpensRecharge() throws Exception {
        server.store().user(2001).addProperty("goldCoin", 10);
        logIn("tom");
        RecyclerView list = openHeardSecrets();

        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 3).findViewById(R.id.ll_record_show).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AudioHelper.getInstance().isPlaying());
        assertEquals(10, server.store().user(2001).get("goldCoin").getAsInt());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_be_vip).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Job 55: the asker deletes an own question after confirming; it leaves the list and the server. */
    @Test
    public void deletingOwnQuestion() throws Exception {
        logIn("tom");
        RecyclerView list = openHeardSecrets();
        int before = list.getAdapter().getItemCount();
        View tomsQuestion = row(list, 1);
        assertEquals(View.VISIBLE, tomsQuestion.findViewById(R.id.img_opreate).getVisibility());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.img_opreate).getVisibility());

        tomsQuestion.findViewById(R.id.img_opreate).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_text).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        for (JsonObject q : SecretHandlers.questions(server.store())) {
            assertTrue(q.get("id").getAsInt() != 5);
        }
    }

    /** Job 53: a user asks the anchor of an answered question a question of their own. */
    @Test
    public void askingAnAnchor() throws Exception {
        logIn("tom");
        RecyclerView list = openHeardSecrets();
        row(list, 3).findViewById(R.id.tv_submit_question).performClick();
        Intent ask = nextStartedActivity();
        assertEquals(AskSheTheSecretActivity.class.getName(), ask.getComponent().getClassName());

        AskSheTheSecretActivity screen = Robolectric.buildActivity(AskSheTheSecretActivity.class, ask).setup().get();
        assertEquals("Lily", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.call_center_edit_content)).setText("Your favourite food?");
        screen.findViewById(R.id.enter_commit).performClick();

        waitFor(screen::isFinishing);
        JsonObject asked = SecretHandlers.questions(server.store()).get(SecretHandlers.questions(server.store()).size() - 1);
        assertEquals("Your favourite food?", asked.get("content").getAsString());
        assertEquals(1001, asked.get("toUserId").getAsInt());
        assertEquals(80, AppStatus.ownUserInfo.getUserCash());
        // The heard-secrets page reloads on JumpMyAskEvent and shows the new question first.
        waitFor(() -> list.getAdapter().getItemCount() == 5
                && "Your favourite food?".equals(((TextView) row(list, 1).findViewById(R.id.tv_question)).getText().toString()));
    }

    /**
     * Job 54: an anchor opens the official question's answers, holds the record button for five
     * seconds and lets go; the voice is uploaded and the answer joins the list.
     */
    @Test
    public void answeringTheOfficialQuestionByVoice() throws Exception {
        // The Qiniu uploader goes to this test's stand-in (the property is cleared after the test).
        System.setProperty(PLUploadSetting.HOST_PROPERTY, base);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        logIn("mia");
        // The current official question heads the secrets tab of the anchor's own profile; its
        // "more" opens the question's answers (id 2).
        RecyclerView secrets = ownSecretsTab(2);
        row(secrets, 0).findViewById(R.id.tv_more_secret).performClick();
        Intent more = nextStartedActivity();
        assertEquals(2, more.getIntExtra(OfficalQuestionListActivity.KEY_QUESTIONID, -1));

        OfficalQuestionListActivity screen = Robolectric.buildActivity(OfficalQuestionListActivity.class, more).setup().get();
        RecyclerView answers = screen.findViewById(R.id.recyclerview);
        // The header (the question) and Lily's answer.
        waitFor(() -> answers.getAdapter().getItemCount() == 2);

        View record = screen.findViewById(R.id.audioRecord);
        int[] at = new int[2];
        record.getLocationOnScreen(at);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // The microphone: what it hears goes into the file being recorded.
        File recording = newestRecording();
        Files.write(recording.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // AudioRecorder times the recording by the wall clock and the screen keeps only answers of
        // 5 s or more, so the finger stays down that long.
        Thread.sleep(5100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));

        waitFor(() -> answers.getAdapter().getItemCount() == 3);
        JsonObject official = SecretHandlers.questions(server.store()).get(1);
        JsonObject answer = official.getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals(1002, answer.get("userId").getAsInt());
        assertTrue(answer.get("voiceUrl").getAsString().startsWith(base + "/upload/"));
        assertTrue(answer.get("voiceDuration").getAsInt() >= 5);
    }

    /**
     * Job 54, a user's question: the anchor opens her own profile from her photo on the main
     * screen's "me" tab, and on its secrets tab holds "press to reply" on the question put to her
     * for five seconds; the voice is uploaded, the answer is kept and the row now offers it to play.
     */
    @Test
    public void answeringAUsersQuestionFromOwnProfile() throws Exception {
        System.setProperty(PLUploadSetting.HOST_PROPERTY, base);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("lily");
        RecyclerView secrets = ownSecretsTab(3);
        // The official question, then newest first: Tom's question (4), Jack's, answered already (3).
        View toms = row(secrets, 1);
        assertEquals("Where would you like to travel?", ((TextView) toms.findViewById(R.id.tv_question)).getText().toString());
        TextView reply = toms.findViewById(R.id.tv_submit_question);
        assertEquals(secrets.getContext().getString(R.string.text_press_reply), reply.getText().toString());
        assertEquals(View.VISIBLE, reply.getVisibility());

        int[] at = new int[2];
        reply.getLocationOnScreen(at);
        reply.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        assertEquals(View.VISIBLE, secrets.getRootView().findViewById(R.id.layoutPlayAudio).getVisibility());
        Files.write(newestRecording().toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // Answers shorter than 5 s are not kept; AudioRecorder times by the wall clock.
        Thread.sleep(5100);
        reply.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));

        // The tab reloads once the answer is in: the row plays the answer and no longer waits.
        waitFor(() -> secrets.getChildCount() == 3
                && row(secrets, 1).findViewById(R.id.ll_record_show).getVisibility() == View.VISIBLE
                && row(secrets, 1).findViewById(R.id.tv_wait_anwser).getVisibility() != View.VISIBLE);
        JsonObject answer = SecretHandlers.questions(server.store()).get(3).getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals(1001, answer.get("userId").getAsInt());
        assertTrue(answer.get("voiceUrl").getAsString().startsWith(base + "/upload/"));
        assertTrue(answer.get("voiceDuration").getAsInt() >= 5);
        assertEquals(View.GONE, row(secrets, 1).findViewById(R.id.tv_submit_question).getVisibility());
    }

    /**
     * An anchor has no secrets tab on the main screen (MainActivity hides it): she opens her own
     * profile from her photo on the "me" tab and its secrets tab, which holds the given rows.
     */
    private RecyclerView ownSecretsTab(int rows) throws Exception {
        MainActivity screen = openMain();
        assertEquals(View.GONE, screen.findViewById(R.id.rb_secret).getVisibility());
        screen.findViewById(R.id.rb_my).performClick();
        waitFor(() -> page(PersonalInfoFragment.class) != null && page(PersonalInfoFragment.class).getView() != null);
        page(PersonalInfoFragment.class).getView().findViewById(R.id.sd_head_image).performClick();
        Intent profile = nextStartedActivity();
        assertEquals(UserPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserPersonalInfoActivity own = Robolectric.buildActivity(UserPersonalInfoActivity.class, profile).setup().get();
        TabLayout tabs = own.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 4);
        ((View) tabs.getTabAt(4).getCustomView().getParent()).performClick();
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : own.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalSecretListFragment && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            return found[0] != null && found[0].getAdapter().getItemCount() == rows && found[0].getChildCount() == rows;
        });
        return found[0];
    }

    /** A question's place names the town alone when the geocoder knows no district. */
    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void placeWithoutDistrictShowsTheTown() throws Exception {
        Address town = new Address(Locale.US);
        town.setLocality("Taipei");
        PlacedGeocoder.setFound(Collections.singletonList(town));
        logIn("lily");
        RecyclerView secrets = ownSecretsTab(3);
        assertEquals("Taipei", ((TextView) row(secrets, 1).findViewById(R.id.tv_question_location)).getText().toString());
    }

    private static File newestRecording() throws Exception {
        // AudioRecorder records under external storage when it is mounted, else in the files folder.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "onetoone/Record")
                : RuntimeEnvironment.getApplication().getFilesDir();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".aac"));
        assertTrue("no recording started", files != null && files.length > 0);
        File newest = files[0];
        for (File f : files) {
            if (f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }

    /**
     * Job 52, the official row's links: "more" opens the current question's answers, the other
     * lists the earlier official questions with their best answer.
     */
    @Test
    public void pastAndCurrentOfficialQuestions() throws Exception {
        logIn("tom");
        RecyclerView list = openHeardSecrets();
        row(list, 0).findViewById(R.id.tv_more_secret).performClick();
        Intent more = nextStartedActivity();
        assertEquals(OfficalQuestionListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(2, more.getIntExtra(OfficalQuestionListActivity.KEY_QUESTIONID, -1));
        row(list, 0).findViewById(R.id.tv_right_list).performClick();
        Intent past = nextStartedActivity();
        assertEquals(OfficalQuestionHistoriesActivity.class.getName(), past.getComponent().getClassName());

        OfficalQuestionHistoriesActivity screen = Robolectric.buildActivity(OfficalQuestionHistoriesActivity.class, past).setup().get();
        RecyclerView histories = screen.findViewById(R.id.recyclerview);
        waitFor(() -> histories.getAdapter().getItemCount() == 1 && histories.getChildCount() == 1);
        View first = row(histories, 0);
        assertEquals("What was your first date like?", ((TextView) first.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("Mia", ((TextView) first.findViewById(R.id.tv_anwser_name)).getText().toString());
    }

    /**
     * Job 56: the "my questions" page. No screen of the present code holds it (its container is
     * missing), so it is put on the main screen's secrets tab, in place of SecretFragment: it
     * lists only the user's own questions, answered or waiting.
     */
    @Test
    public void myQuestions() throws Exception {
        logIn("tom");
        MainActivity screen = openSecretTab();
        MineQuestionListFragment mine = MineQuestionListFragment.getThis();
        screen.getSupportFragmentManager().beginTransaction()
                .hide(page(SecretFragment.class)).add(R.id.content, mine).commitNow();
        RecyclerView list = mine.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("What makes you laugh?", ((TextView) row(list, 0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_record_show).getVisibility());
        assertEquals("Where would you like to travel?", ((TextView) row(list, 1).findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_wait_anwser).getVisibility());
    }
}
