/*
 * Logs in as a new guest account, starts the app's XMPP service, and logs two plain clients in as
 * users 1001 and 1002, each collecting in its own queue the chat messages that come from the app's
 * connection. Config is then loaded and the first-registration mark set, and the main screen is
 * started until the hello dialog appears. Its one-click hello must put the same greeting in both
 * queues. The peers log in before the click, so their listeners are attached when the app sends.
 */
package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.utils.SPUtils;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.module_work.dialog.SayHelloDialog;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Job 18: a new guest account's one-click hellos reach the anchors over XMPP. */
public class NewAccountChatTest extends ChatTestCase {

    @Test
    public void newGuestsHellosReachTheAnchors() throws Exception {
        logInAsGuest();
        startXmpp(); // the new account logs in to the chat server with the login answer's password
        BlockingQueue<Message> lily = new LinkedBlockingQueue<>();
        BlockingQueue<Message> mia = new LinkedBlockingQueue<>();
        peer(1001, "123456", lily);
        peer(1002, "123456", mia);

        // initLiveConfig fills AppStatus.configMap in the background, so the next line polls until
        // it holds entries before the main screen starts.
        Robolectric.buildActivity(Splash.class).get().initLiveConfig(); // as Splash loads it
        waitFor(() -> !AppStatus.configMap.isEmpty());
        // as registration leaves it
        SPUtils.getInstance().put(AppStatus.IS_FIRST_REGISTER, AppStatus.ownUserInfo.getUserId());
        startMain(new Intent(), false);
        SayHelloDialog[] shown = new SayHelloDialog[1];
        // The main screen shows the dialog on its own schedule, so each poll scans every shown
        // dialog and keeps any SayHelloDialog found; the one-element array lets the lambda assign
        // it, since a lambda can only capture effectively final locals.
        waitFor(() -> {
            ShadowDialog.getShownDialogs().forEach(d -> shown[0] = d instanceof SayHelloDialog
                    ? (SayHelloDialog) d : shown[0]);
            return shown[0] != null;
        });
        SayHelloDialog hello = shown[0];
        RecyclerView anchors = hello.findViewById(R.id.rv_anchor);
        // The anchor list fills asynchronously; clicking only once it holds two entries matches
        // the two queues checked below.
        waitFor(() -> anchors.getAdapter() != null && anchors.getAdapter().getItemCount() == 2);
        hello.findViewById(R.id.tv_one_click_hellor).performClick();
        waitFor(() -> !lily.isEmpty() && !mia.isEmpty());
        assertEquals("Hi, nice to meet you!", lily.poll().getBody());
        assertEquals("Hi, nice to meet you!", mia.poll().getBody());
    }
}
