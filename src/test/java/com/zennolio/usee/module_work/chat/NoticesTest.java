/*
 * Each test logs in as lily (user 1001) and reaches a notices screen, either from the conversation
 * list, which MessageListFragment draws inside a bare Host activity, or by opening the screen
 * directly. like(srcId) turns a protobuf like into a MessageBean that tests save straight into the
 * chat database. The system-message test saves it from sender 0, the interaction test from 1002.
 * The live-notice test runs its own room server and the app's socket service, and must stop both
 * in order. Contact "0" carries the system messages' unread count, and contact "1" the interaction
 * notices' unread dynamic count.
 */
package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.InteractiveNotificationActivity;
import com.zennolio.usee.module_work.activity.chat.SystemMessageListActivity;
import com.zennolio.usee.module_work.activity.dynamic.DynamicDetailActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.fragment.MessageListFragment;
import com.zennolio.usee.module_work.socket.SocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import roomserver.RoomServer;

/** Jobs 44 and 45: system messages and interaction notices, reached from the conversation list. */
public class NoticesTest extends ChatTestCase {

    /** A like on Lily's moment 55 from Mia, as the room socket stores it (sent by srcId). */
    private static MessageBean like(int srcId) {
        // The content's momentId 55 is what the last test expects to reach DynamicDetailActivity
        // as the moment id.
        return new MessageBean(OTOMsgProto.Message.newBuilder()
                .setId(7001).setSrcId(srcId).setDestId(1001).setType(MessageBean.MESSAGE_TYPE_SYS_SBS_THUMBUP)
                .setContent("{\"type\":930,\"momentId\":55,\"momentContent\":\"Sunset\",\"srcName\":\"Mia\",\"srcHeadImg\":\"\",\"srcSex\":0}")
                .setCreateTime(System.currentTimeMillis()).build());
    }

    /**
     * Job 44: the system messages come from the server, without the interaction notices that the
     * system (0) also sends; tapping one marks it read.
     */
    @Test
    public void systemMessagesAreFetchedAndMarkedRead() throws Exception {
        logIn("lily", "123456");
        // This like is from sender 0, the system, and is saved before any list opens; the count of
        // 2 below shows it is not listed among the system messages.
        ChatApplication.getDaoSession().getMessageBeanDao().save(like(0));
        RecyclerView conversations = conversationList();
        clickRow(conversations, "System message");
        Intent next = nextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), next.getComponent().getClassName());

        SystemMessageListActivity screen = keep(Robolectric.buildActivity(SystemMessageListActivity.class, next).setup()).get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> find(list, "Your profile picture has been approved.") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(find(list, "Your VIP membership has been extended."));   // another user's
        // Both fetched system messages count as unread on contact "0"; tapping one below must drop
        // this to 1.
        assertEquals(2, ChatDBUtil.getorNewContactById("0").getUnReadMessageCount());

        clickRow(list, "Your profile picture has been approved.");
        assertEquals(1, ChatDBUtil.getorNewContactById("0").getUnReadMessageCount());
        assertEquals(true, ChatDBUtil.getAMessageById("9002").getIsRead());
    }

    /** Job 44: a notice the room socket brings while the list is open is added to it once. */
    @Test
    public void noticeArrivingWhileTheListIsOpenShowsOnce() throws Exception {
        RoomServer room = new RoomServer(server.store());
        // Port 0 lets the OS pick a free port; storing the returned port in the server's store is
        // how the app's socket finds this room server.
        server.store().socketPort = room.start(0);
        logIn("lily", "123456");
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        try {
            // User 1001 is lily, so this waits until the service's socket has logged in before any
            // notice is pushed.
            waitFor(() -> room.isOnline(1001));
            SystemMessageListActivity screen = keep(Robolectric.buildActivity(SystemMessageListActivity.class).setup()).get();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Waiting for the two fetched rows first means a final count of 3 shows the push added
            // exactly one row, not zero or two.
            waitFor(() -> find(list, "Your profile picture has been approved.") != null && list.getAdapter().getItemCount() == 2);
            room.pushMessage(1001, 900, "Your weekly bonus has arrived");
            // Saved once the stand-in has named the system sender.
            waitFor(() -> ChatDBUtil.getContactById("0") != null && !TextUtils.isEmpty(ChatDBUtil.getContactById("0").getHeadImg()));
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            socket.destroy();
            // The socket is destroyed and seen offline before the room server stops.
            waitFor(() -> !room.isOnline(1001));
            room.stop();
        }
    }

    /** Job 45: a like on a moment, stored as the room socket stores it, opens the moment. */
    @Test
    public void interactionNoticeOpensTheMoment() throws Exception {
        logIn("lily", "123456");
        ChatApplication.getDaoSession().getMessageBeanDao().save(like(1002));
        // Contact "1" carries the interaction notices; raising its unread dynamic count by one is
        // what the row's badge must show as "1".
        ContactBean notices = ChatDBUtil.getorNewContactById("1");
        notices.setUnReadDynamicMessageCount(notices.getUnReadDynamicMessageCount() + 1);
        ChatApplication.getDaoSession().getContactBeanDao().update(notices);

        RecyclerView conversations = conversationList();
        // The row is found by the localized interaction-notice title, then rowOf climbs to the row
        // view directly under the list.
        View row = rowOf(conversations, find(conversations, conversations.getContext().getString(R.string.interactive_notification_message)));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_count)).getText().toString());
        row.performClick();
        Intent next = nextStartedActivity();
        assertEquals(InteractiveNotificationActivity.class.getName(), next.getComponent().getClassName());

        InteractiveNotificationActivity screen = keep(Robolectric.buildActivity(InteractiveNotificationActivity.class, next).setup()).get();
        RecyclerView list = screen.findViewById(R.id.rv_interactive_notification);
        waitFor(() -> find(list, "Mia") != null);
        // The status text in Mia's row must be the like wording, which follows from the like's
        // message type.
        assertEquals(screen.getString(R.string.praise_you), ((TextView) rowOf(list, find(list, "Mia")).findViewById(R.id.tv_staus)).getText().toString());

        clickRow(list, "Mia");
        Intent moment = nextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), moment.getComponent().getClassName());
        assertEquals("55", moment.getStringExtra(DynamicDetailActivity.KEY_DYNAMIC_ID));
    }

    /**
     * commitNow attaches the fragment synchronously so the list view can be looked up at once; its
     * rows load later, hence the wait for at least two laid-out children.
     */
    private RecyclerView conversationList() throws Exception {
        Host host = keep(Robolectric.buildActivity(Host.class).setup()).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.message_recyclerview);
        waitFor(() -> list.getChildCount() >= 2);
        return list;
    }

    /**
     * Clicks the whole row holding the text, not the TextView itself; if no view shows the text,
     * find returns null and rowOf fails on it.
     */
    private static void clickRow(RecyclerView list, String text) {
        rowOf(list, find(list, text)).performClick();
    }
}
