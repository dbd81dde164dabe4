/*
 * Lily, an anchor, sets her video and voice call prices from rows of the "me" tab. Each row starts
 * a price screen for a result. The test builds that screen from the request's intent, saves a
 * price, and checks the value on the server through me(). It then hands the price screen's result
 * back to the main screen the way the system would, and checks the label shown in the row.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 82: an anchor sets the video and voice call prices from the rows of the "me" tab. */
public class CallPriceTest extends MyTabTestCase {

    /** Lily's "me" tab, her profile loaded, and the screen the price row opens. */
    private ShadowActivity.IntentForResult openPriceRow(MainActivity main, int row) throws Exception {
        // Tapping waits until the nickname reads "Lily", which means the profile has loaded.
        // getNextStartedActivityForResult then pops the row's request with its code and intent.
        waitFor(() -> "Lily".equals(((TextView) myTab(main).getView().findViewById(R.id.tv_nick_name)).getText().toString()));
        tap(main, row);
        return Shadows.shadowOf(main).getNextStartedActivityForResult();
    }

    private static String shown(MainActivity main, int id) {
        // Reads a label from the fragment's own view, not from the activity.
        return ((TextView) myTab(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void videoPriceUnderTheMinimumIsRefusedAndAValidOneSaved() throws Exception {
        logIn("lily");
        MainActivity main = openMyTab();
        ShadowActivity.IntentForResult request = openPriceRow(main, R.id.rl_video_call_required);
        // The video row asks for request code 1, and the voice row for code 2.
        assertEquals(1, request.requestCode);
        ChatPriceActivity screen = Robolectric.buildActivity(ChatPriceActivity.class, request.intent).setup().get();
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("10");
        click(screen, R.id.save_button);
        waitToast(screen.getString(R.string.please_video));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("45");
        click(screen, R.id.save_button);
        waitFor(screen::isFinishing);
        assertEquals(45, me().get("chatPrice").getAsInt());
        // giveResult delivers the price screen's result code and intent to the main screen under
        // the original request. The row then shows "45" followed by the coins_min text.
        giveResult(main, request.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        assertEquals("45" + main.getString(R.string.coins_min), shown(main, R.id.chat_price));
    }

    @Test
    public void voicePriceIsSavedWithVoiceCallsOn() throws Exception {
        logIn("lily");
        MainActivity main = openMyTab();
        ShadowActivity.IntentForResult request = openPriceRow(main, R.id.rl_voice_call_required);
        assertEquals(2, request.requestCode);
        VoiceChatPriceActivity screen = Robolectric.buildActivity(VoiceChatPriceActivity.class, request.intent).setup().get();
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("15");
        click(screen, R.id.save_button);
        // A price of 15 is refused here too, although no toast is checked. Saving 25 also sets
        // voiceOpen on the profile.
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("25");
        click(screen, R.id.save_button);
        waitFor(screen::isFinishing);
        assertEquals(25, me().get("voiceChatPrice").getAsInt());
        assertTrue(me().get("voiceOpen").getAsBoolean());
        giveResult(main, request.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        assertEquals("25" + main.getString(R.string.coins_min), shown(main, R.id.voice_chat_price));
    }
}
