package com.zennolio.usee.module_work.chat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.adapter.ChatMessageAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.xmpp.XmppService;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil2;
import com.zennolio.usee.testing.AppTestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Chat tests: the app logs in to the backend stand-in and, through its own XmppService, to the
 * chat server on this machine (prosody on 127.0.0.1:5222, started by build/prosody/start.sh); the
 * other party is a plain Smack client.
 */
public abstract class ChatTestCase extends AppTestCase {

    protected ServiceController<XmppService> xmpp;
    protected final List<XMPPTCPConnection> peers = new ArrayList<>();
    private volatile boolean xmppLoggedIn;

    @Before
    public void chatSetUp() {
        System.setProperty("qiniu.upload.host", base);
        // The app's uploader keeps its Qiniu client, made for the upload host of the test that
        // first used it: each test's app gets a new one.
        ReflectionHelpers.setStaticField(QiNiuUploadUtil2.class, "instance", null);
        // A fresh chat database for this test's app (ChatApplication keeps its session statically).
        ChatApplication.getInstance().onCreate();
        EventBus.getDefault().register(this);
    }

    @After
    public void chatTearDown() throws Exception {
        settle();
        EventBus.getDefault().unregister(this);
        closeScreens();
        if (xmpp != null) {
            xmpp.destroy();
        }
        for (XMPPTCPConnection peer : peers) {
            peer.disconnect();
        }
        System.clearProperty("qiniu.upload.host");
    }

    @Subscribe
    public void onImEvent(ImEvent event) {
        if (event.getCode() == 7) {
            xmppLoggedIn = true;
        }
    }

    /** Starts the app's chat service as MainActivity does, and waits for its XMPP login. */
    protected void startXmpp() throws Exception {
        xmpp = Robolectric.buildService(XmppService.class).create().startCommand(0, 1);
        waitFor(() -> xmppLoggedIn);
    }

    /**
     * The full address of the app's XMPP connection. Peers write to it, and take only what it
     * sends: other runs of these tests may be logged in as the same users on the same server.
     */
    protected String appJid() {
        return ((XMPPTCPConnection) ReflectionHelpers.getField(xmpp.get(), "connection")).getUser();
    }

    /** A plain XMPP client logged in as the user; every chat message the app sends it goes to the queue. */
    protected XMPPTCPConnection peer(long userId, String password, final BlockingQueue<Message> inbox) throws Exception {
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("localhost")
                .setHost("127.0.0.1")
                .setPort(5222)
                .setUsernameAndPassword(String.valueOf(userId), password)
                .setResource("test-" + UUID.randomUUID().toString().substring(0, 8))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build());
        peers.add(peer);
        peer.addAsyncStanzaListener(stanza -> {
            Message m = (Message) stanza;
            if (m.getType() == Message.Type.chat && m.getBody() != null && xmpp != null && m.getFrom().equals(appJid())) {
                inbox.add(m);
            }
        }, stanza -> stanza instanceof Message);
        peer.connect();
        peer.login();
        assertTrue(peer.isAuthenticated());
        return peer;
    }

    protected XMPPTCPConnection peer(long userId, String password) throws Exception {
        return peer(userId, password, new LinkedBlockingQueue<Message>());
    }

    protected static String ownId() {
        return String.valueOf(AppStatus.ownUserInfo.getUserId());
    }

    /** A plain app screen to hold the conversation list (MainActivity's tab 3). */
    public static class Host extends com.ixderen.module.lib.base.BaseActivity {
    }

    /** The TextView under root showing exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that holds the view. */
    protected static View rowOf(RecyclerView list, View child) {
        View v = child;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    static Intent chatWith(String userId, String name) {
        ContactBean contact = new ContactBean();
        contact.setUserId(userId);
        contact.setNickName(name);
        contact.setHeadImg("");
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.KEY_CONTACT_BEAN, contact);
    }

    /** The shown bubble of the first message of this content type. */
    static View bubble(RecyclerView bubbles, int contentType) {
        List<MessageBean> data = ((ChatMessageAdapter) bubbles.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getContentType() == contentType) {
                return bubbles.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no bubble of type " + contentType);
    }
}
