package com.zennolio.usee.module_work.chat.xmpp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.xmpp.packetExtension.CustomElement;
import com.zennolio.usee.module_work.entity.MessageBean;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.stringencoder.Base64;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat connection (XMPP, Smack). It logs in as userId@xmppDomain with the password of the
 * login answer (AppStatus.ownUserInfo) on AppStatus.host (the login answer's parseIp) at
 * xmppPort, hands incoming chats to MyChatMessageListener and sends each MessageBean as a chat
 * message: the body is the bean's content (text, or the media JSON the uploader wrote) and a
 * CustomElement carries the content type. Like SocketService it is driven by broadcasts,
 * ChatApplication's ACTION_XMPP with KEY_ACTION_TYPE_XMPP: 0 stops it, 1 sends "messageBean",
 * 2 logs in (loginAsync). ImEvent(7) is posted once logged in, ImEvent(6) when the connection is
 * lost or cannot be made. All network work runs on one background thread, in order.
 */
public class XmppService extends Service {
    private static final String TAG = "XmppService";
    public static final int TYPE_RELESE = 0;
    public static final int TYPE_SENDMESSAGE = 1;
    public static final int TYPE_LOGIN = 2;
    public static final String KEY_ACTION_TYPE_XMPP = "KEY_ACTION_TYPE_XMPP";
    public static final String ACTION_XMPP = "ACTION_XMPP";

    /** XMPP domain of the chat server (its virtual host): every user is userId@xmppDomain. */
    public static String xmppDomain = "localhost";
    /** Client port of the chat server on AppStatus.host. */
    public static int xmppPort = 5222;
    /**
     * The resource of this connection: its own, so that the same user logged in elsewhere (another
     * device) is not pushed off the server.
     */
    private final String resource = "android-" + java.util.UUID.randomUUID().toString().substring(0, 8);
    private static final int CONNECT_TIMEOUT = 10000;

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private volatile boolean m_isServiceRunning = true;

    private XMPPTCPConnection connection;
    /** user, password and host the current connection was made for. */
    private String connectionKey;

    static {
        // Smack needs a Base64 coder, which its Android module would set; Android's own is used.
        Base64.setEncoder(new Base64.Encoder() {
            @Override
            public byte[] decode(String string) {
                return android.util.Base64.decode(string, android.util.Base64.DEFAULT);
            }

            @Override
            public byte[] decode(byte[] input, int offset, int len) {
                return android.util.Base64.decode(input, offset, len, android.util.Base64.DEFAULT);
            }

            @Override
            public String encodeToString(byte[] input, int offset, int len) {
                return android.util.Base64.encodeToString(input, offset, len, android.util.Base64.NO_WRAP);
            }

            @Override
            public byte[] encode(byte[] input, int offset, int len) {
                return android.util.Base64.encode(input, offset, len, android.util.Base64.NO_WRAP);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        m_isServiceRunning = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ACTION_XMPP);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request tries the login, which does nothing once logged in: the service may
        // have been started before the app's own login gave it a user.
        ChatApplication.isXmppRunning = true;
        loginAsync();
        return START_STICKY;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int action_type = intent.getIntExtra(KEY_ACTION_TYPE_XMPP, -1);
            Log.d(TAG, "onReceive: ======" + intent.getAction() + "=======" + action_type);
            switch (action_type) {
                case TYPE_RELESE:
                    stopSelf();
                    break;
                case TYPE_SENDMESSAGE:
                    sendMessage((MessageBean) intent.getSerializableExtra("messageBean"));
                    break;
                case TYPE_LOGIN:
                    loginAsync();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Connects and logs in on the background thread, unless already logged in.
     */
    public void loginAsync() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                connectAndLogin();
            }
        });
    }

    /**
     * Runs on the background thread. Nothing happens before the app has logged in (no user id or
     * password yet). A change of user, password or host makes a new connection.
     */
    private void connectAndLogin() {
        if (!m_isServiceRunning) {
            return;
        }
        if (AppStatus.ownUserInfo == null || AppStatus.ownUserInfo.getUserId() == 0
                || TextUtils.isEmpty(AppStatus.ownUserInfo.pwd) || TextUtils.isEmpty(AppStatus.host)) {
            DebugLog.d(TAG, "not logged in to the app yet, no XMPP login");
            return;
        }
        String user = String.valueOf(AppStatus.ownUserInfo.getUserId());
        String password = AppStatus.ownUserInfo.pwd;
        String key = user + "\n" + password + "\n" + AppStatus.host + ":" + xmppPort + "\n" + xmppDomain;
        try {
            if (connection != null && !key.equals(connectionKey)) {
                closeConnection();
            }
            if (connection == null) {
                connection = createConnection(user, password);
                connectionKey = key;
            }
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (!connection.isAuthenticated()) {
                connection.login();
            }
        } catch (SmackException.AlreadyLoggedInException e) {
            DebugLog.d(TAG, "already logged in");
        } catch (Exception e) {
            DebugLog.e(TAG, "XMPP login failed: " + e);
            EventBus.getDefault().post(new ImEvent(6));
        }
    }

    private XMPPTCPConnection createConnection(String user, String password) {
        // The chat server on this side takes plain connections; the login is by SASL.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(xmppDomain)
                .setHost(AppStatus.host)
                .setPort(xmppPort)
                .setUsernameAndPassword(user, password)
                .setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSendPresence(true)
                .setConnectTimeout(CONNECT_TIMEOUT)
                .build();
        XMPPTCPConnection conn = new XMPPTCPConnection(config);
        conn.addConnectionListener(new AbstractConnectionListener() {
            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                DebugLog.d(TAG, "XMPP logged in as " + connection.getUser());
                EventBus.getDefault().post(new ImEvent(7));
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                DebugLog.e(TAG, "XMPP connection lost: " + e);
                EventBus.getDefault().post(new ImEvent(6));
            }
        });
        ReconnectionManager.getInstanceFor(conn).enableAutomaticReconnection();
        ChatManager.getInstanceFor(conn).addChatListener(new MyChatMessageListener());
        return conn;
    }

    /**
     * Sends on the background thread, logging in first when needed. The bean is marked sent
     * (ChatApplication.chatMessageSuccess) once the server has it on the wire, or failed.
     */
    public void sendMessage(final MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    if (connection == null || !connection.isAuthenticated()) {
                        connectAndLogin();
                    }
                    if (connection != null && connection.isAuthenticated()) {
                        Message message = new Message(messageBean.getToId() + "@" + xmppDomain, Message.Type.chat);
                        message.setBody(messageBean.getContent());
                        message.addExtension(new CustomElement(String.valueOf(messageBean.getContentType()),
                                String.valueOf(messageBean.getSendStatus())));
                        connection.sendStanza(message);
                        sent = true;
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "XMPP send failed: " + e);
                }
                try {
                    if (sent) {
                        ChatApplication.chatMessageSuccess(messageBean);
                    } else {
                        ChatApplication.chatMessageFail(messageBean);
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "message state not stored: " + e);
                }
            }
        });
    }

    private void closeConnection() {
        if (connection != null) {
            try {
                ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
                connection.disconnect();
            } catch (Exception e) {
                DebugLog.e(TAG, "disconnect: " + e);
            }
            connection = null;
            connectionKey = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        ChatApplication.isXmppRunning = false;
        m_isServiceRunning = false;
        unregisterReceiver(receiver);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                closeConnection();
            }
        });
        executorService.shutdown();
        super.onDestroy();
    }

    private LocalBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public XmppService getService() {
            return XmppService.this;
        }
    }
}
