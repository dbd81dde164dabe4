/*
 * Drives the settings screen of a logged-in user under Robolectric. The sound and vibrate toggles
 * must land in SPUtils, and the voice-call toggle must reach the server's user record. Clearing
 * the cache must reset the shown size, and two rows must start the overlay-permission settings and
 * the asset-backed privacy page. The voice flag is copied into AppStatus.ownUserInfo before the
 * activity is built, so the toggle starts from the server's value.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 89: app settings from tab 4's settings row. */
public class PersonSetttingActivityTest extends ProfileTestCase {

    @Test
    public void togglesAreKeptCacheClearedAndSystemPagesOpened() throws Exception {
        logIn("lily");
        // Tab 4's profile fetch, which precedes this screen, leaves the voice-call flag here.
        com.zennolio.usee.module_common.application.AppStatus.ownUserInfo.setVoiceOpen(me().get("voiceOpen").getAsBoolean());
        // setup() runs the activity through create, start and resume, so the toggles are bound and
        // hold their initial state before any click.
        PersonSetttingActivity screen = Robolectric.buildActivity(PersonSetttingActivity.class, new Intent()).setup().get();
        ((ToggleButton) screen.findViewById(R.id.live_tglSound)).performClick();
        // The key is read with a default of 0, so getting 2 shows that the click wrote a value
        // rather than leaving the key absent.
        assertEquals(2, SPUtils.getInstance().get("KEY_SOUND", 0));
        ((ToggleButton) screen.findViewById(R.id.vibrate)).performClick();
        assertEquals(2, SPUtils.getInstance().get("KEY_VIBRATE", 0));

        // An anchor switches voice calls off on the server.
        ToggleButton voice = screen.findViewById(R.id.noti_voice_call);
        voice.performClick();
        // The server call answers asynchronously, so the success toast is awaited before the
        // server's record is read.
        waitToast(screen.getString(R.string.set_success));
        assertFalse(me().get("voiceOpen").getAsBoolean());

        click(screen, R.id.clear_cache);
        assertEquals("0MB", ((TextView) screen.findViewById(R.id.cache_size)).getText().toString());

        click(screen, R.id.big_gift_window_manager);
        // Only the action of the intent this row started is checked; no activity is built from it.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStartedActivity().getAction());

        click(screen, R.id.rl_user_privacy_statement);
        Intent privacy = nextStartedActivity();
        // The row only starts an intent, so that intent is fed into WebAssetsActivity to see which
        // asset URL its WebView actually loads.
        WebAssetsActivity page = Robolectric.buildActivity(WebAssetsActivity.class, privacy).setup().get();
        assertEquals("file:///android_asset/privacy_statement.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.web_assets_webview)).getLastLoadedUrl());
    }
}
