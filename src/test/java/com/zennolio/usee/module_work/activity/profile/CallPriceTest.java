package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.fragment.PersonalInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 82: an anchor sets the video and voice call prices. */
public class CallPriceTest extends ProfileTestCase {

    @Test
    public void videoPriceUnderTheMinimumIsRefusedAndAValidOneSaved() throws Exception {
        logIn("lily");
        ChatPriceActivity screen = Robolectric.buildActivity(ChatPriceActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("10");
        click(screen, R.id.save_button);
        waitToast(screen.getString(R.string.please_video));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("45");
        click(screen, R.id.save_button);
        waitFor(screen::isFinishing);
        assertEquals(45, me().get("chatPrice").getAsInt());
        assertEquals(16, Shadows.shadowOf(screen).getResultCode());
        assertEquals("45", Shadows.shadowOf(screen).getResultIntent().getStringExtra("info"));
    }

    @Test
    public void voicePriceIsSavedWithVoiceCallsOn() throws Exception {
        logIn("lily");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VoiceChatPriceActivity.class).putExtra("KEY_IS_OPEN", true);
        VoiceChatPriceActivity screen = Robolectric.buildActivity(VoiceChatPriceActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("15");
        click(screen, R.id.save_button);
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.chat_price_edit)).setText("25");
        click(screen, R.id.save_button);
        waitFor(screen::isFinishing);
        assertEquals(25, me().get("voiceChatPrice").getAsInt());
        assertTrue(me().get("voiceOpen").getAsBoolean());
    }
}
