package com.zennolio.usee.module_work.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.socket.ProtoDef;
import com.zennolio.usee.testing.RoomClient;
import com.zennolio.usee.testing.RoomTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 22: a big gift between two other users, broadcast by the room stand-in, is announced on the
 * main screen; the first one asks for the draw-over-apps permission as the code does.
 */
public class BigGiftBannerTest extends RoomTestCase {

    @Test
    public void bigGiftBetweenOthersIsAnnounced() throws Exception {
        loginApp("tom");
        MainActivity main = openMain();
        RoomClient lily = otherUser(1001);
        otherUser(1002);

        lily.send(ProtoDef.SendGiftReq_ID, OTOMsgProto.SendGiftReq.newBuilder()
                .setGiftId(3).setDestId(1002).setQuantity(1).build());
        ShadowActivity.IntentForResult[] ask = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (ask[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(ask[0].intent.getAction()));

        // The user comes back from the settings page; the held gift is announced.
        shadowOf(main).receiveResult(ask[0].intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> shownText("Diamond Ring") != null);
    }

    /** The shown text, in any window of the app, that mentions the given words. */
    private static String shownText(String words) {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            String found = find(window, words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String find(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
