/*
 * Checks the unread-count badge that MainActivity keeps on its message tab, read through the
 * private badgeView field by reflection. Each test logs in, starts XMPP and sends plain chat
 * messages from a peer connection through send. It then waits until ChatDBUtil reports the
 * expected unread count in the local database before it looks at the screen. The first test
 * follows the count through new arrivals and through reading the conversation in ChatActivity; the
 * second drags the badge off and expects every conversation marked read. badgePixels renders the
 * window to a bitmap, proving the badge is actually drawn and not merely set.
 */
package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.chat.xmpp.packetExtension.CustomElement;
import com.zennolio.usee.module_work.db.ChatDBUtil;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import q.rorbin.badgeview.Badge;

/** Job 38: the unread badge on the main screen's message tab. */
public class UnreadBadgeTest extends ChatTestCase {

    /**
     * The badge starts from the unread messages in the local database, counts the ones arriving
     * before and while the message tab is open, and is gone once the conversation was read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void badgeCountsUnreadMessagesUntilRead() throws Exception {
        logIn("lily", "123456");
        startXmpp();
        XMPPTCPConnection mia = peer(1002, "123456");
        send(mia, "Hi Lily");
        // Waiting on the database first makes sure the message is stored before MainActivity
        // starts, so the first badge value of 1 comes from the stored count and not from a live
        // arrival.
        waitFor(() -> ChatDBUtil.getAllUnReadMessageCount() == 1);

        ActivityController<MainActivity> controller = startMain(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), true);
        MainActivity main = controller.get();
        Badge badge = ReflectionHelpers.getField(main, "badgeView");
        View messageTab = main.findViewById(R.id.rb_message);
        waitFor(() -> "1".equals(badge.getBadgeText()));
        assertEquals(messageTab, badge.getTargetView());
        send(mia, "Still up?"); // the message tab was never opened
        waitFor(() -> "2".equals(badge.getBadgeText()));
        // badgePixels depends on real drawing, which is why this test runs with the NATIVE
        // graphics mode.
        assertTrue("no red count on the Messages tab", badgePixels(main, messageTab) > 0);

        messageTab.performClick();
        waitFor(() -> main.findViewById(R.id.message_recyclerview) != null);
        RecyclerView conversations = main.findViewById(R.id.message_recyclerview);
        waitFor(() -> find(conversations, "Mia") != null);
        send(mia, "Are you there?");
        waitFor(() -> "3".equals(badge.getBadgeText()));

        // Mia's conversation is read, and the main screen comes back.
        rowOf(conversations, find(conversations, "Mia")).performClick();
        // The main screen is only paused and stopped, not destroyed, so the same badge object can
        // be checked after it restarts.
        controller.pause().stop();
        // Builds the chat from the intent that the row click started, so the conversation opened
        // is the one that was tapped.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, nextStartedActivity()).setup();
        RecyclerView bubbles = chat.get().findViewById(R.id.recyclerview);
        // Both conditions must hold: the newest message is on screen and the database shows
        // nothing unread, which the restarted main screen must then reflect.
        waitFor(() -> find(bubbles, "Are you there?") != null && ChatDBUtil.getAllUnReadMessageCount() == 0);
        chat.pause().stop().destroy();
        // Restarting and resuming the same controller gives MainActivity the chance to refresh the
        // badge; afterwards it must have no text and a number of 0.
        controller.restart().resume();
        assertNull(badge.getBadgeText());
        assertEquals(0, badge.getBadgeNumber());
    }

    /** Dragging the badge away marks every conversation read. */
    @Test
    public void badgeDraggedAwayMarksAllRead() throws Exception {
        logIn("lily", "123456");
        startXmpp();
        XMPPTCPConnection mia = peer(1002, "123456");
        send(mia, "Hi Lily");
        waitFor(() -> ChatDBUtil.getAllUnReadMessageCount() == 1);
        MainActivity main = openMain();
        View messageTab = main.findViewById(R.id.rb_message);
        messageTab.performClick();
        // A non-zero width is needed because the drag coordinates below are computed from it.
        waitFor(() -> main.findViewById(R.id.message_recyclerview) != null && messageTab.getWidth() > 0);
        RecyclerView conversations = main.findViewById(R.id.message_recyclerview);
        waitFor(() -> find(conversations, "Mia") != null);

        // From the badge (top end of the tab) to far below it.
        float x = messageTab.getWidth() - 12 * main.getResources().getDisplayMetrics().density;
        float y = 10 * main.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        // One gesture shares a single down time: a down, a move 400 px lower after 50 ms, and an
        // up after 100 ms, fed straight to the tab so the badge's drag handling sees them.
        messageTab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        messageTab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y + 400, 0));
        messageTab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y + 400, 0));
        waitFor(() -> ChatDBUtil.getAllUnReadMessageCount() == 0);
        Badge badge = ReflectionHelpers.getField(main, "badgeView");
        assertNull(badge.getBadgeText());
        // The per-row count in the conversation list must disappear too, not only the tab badge.
        waitFor(() -> rowOf(conversations, find(conversations, "Mia")).findViewById(R.id.tv_message_count).getVisibility() == View.GONE);
    }

    /** Draws the main screen in software, as Launch pictures it, and counts the badge's red pixels over the tab. */
    private static int badgePixels(MainActivity main, View tab) {
        View decor = main.getWindow().getDecorView();
        // The bitmap is the size of the whole decor view, so the tab's window coordinates index
        // straight into it.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(frame));
        int[] at = new int[2];
        // getLocationInWindow gives the tab's top-left corner relative to the window, the same
        // origin the decor view was drawn from.
        tab.getLocationInWindow(at);
        int n = 0;
        for (int x = at[0]; x < at[0] + tab.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + tab.getHeight(); y++) {
                // Only exact matches of this one colour count; any positive total shows the badge
                // was painted inside the tab's bounds.
                n += frame.getPixel(x, y) == 0xffe84e40 ? 1 : 0;
            }
        }
        return n;
    }

    private void send(XMPPTCPConnection from, String text) throws Exception {
        Message m = new Message(appJid(), Message.Type.chat);
        m.setBody(text);
        m.addExtension(new CustomElement("0", "0"));
        from.sendStanza(m);
    }
}
