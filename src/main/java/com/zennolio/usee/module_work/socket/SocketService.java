/*
 * Keeps one framed TCP connection to the chat server open for the app, writes protobuf requests to
 * it and hands every received frame on for processing. onStartCommand starts connect(), and
 * connectServer() opens the socket, starts the receive thread, logs in and starts a 5-second
 * heartbeat. Each outgoing request is built by a send method, sealed into a frame by Pack and
 * queued on a single writer thread. Read errors, write errors, missed heartbeats and oversized
 * frames all lead to QuitRoom() and then reLineSer(), which retries on a timer until
 * connectServer() succeeds or release() sets m_isServiceRunning to false. Other components reach
 * the send methods through the LocalBinder or through a permission-guarded broadcast whose int
 * extra picks the action.
 */
package com.zennolio.usee.module_work.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.entity.MessageBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SocketService extends Service {
    private static final String TAG = "SocketService";
    /**
     * Values of the KEY_ACTION_TYPE_SOCKET int extra that the broadcast receiver switches on; a
     * missing extra reads as -1 and matches none of them.
     */
    public static final int TYPE_RELESE = 0;
    public static final int TYPE_STOREMESSAGE = 1;
    public static final int TYPE_PUTSETTINGREQ = 2;
    public static final int TYPE_REPLYROBOT = 3;
    public static final int TYPE_GETSETTINGREQ = 4;
    public static final int TYPE_SENDVIDEOREQUEST = 5;
    public static final int TYPE_SENDVIDEOREQUESTFORROBOT = 6;
    public static final int TYPE_SENDGIFTMESSAGE = 7;
    public static final int TYPE_SENDGIFTMESSAGEFORMOMENT = 8;
    public static final int TYPE_SENDVIDEOHANGUP = 9;
    public static final int TYPE_SENDROBOTVIDEOINVITE = 10;
    public static final int TYPE_SENDVIDEOHANGUPORACCEPT = 11;
    public static final int TYPE_UPDATEREADMESSAGEREQ = 12;
    public static final int TYPE_SETVIDEOCHATCOMMENT = 13;
    public static final int TYPE_SENDFOLLOWUSERREQ = 14;
    public static final int TYPE_PUTUSERLOCATIONREQ = 15;
    public static final int TYPE_START_CALL = 16;
    public static final int TYPE_CLOSE_CALL = 17;
    public static final int TYPE_OFF_LINE_MESSAGE = 18;
    public static final int TYPE_DECREASEFREETEXTMESSAGE = 19;
    public static final String KEY_ACTION_TYPE_SOCKET = "KEY_ACTION_TYPE_SOCKET";
    /**
     * Suffix of the broadcast action; onCreate prefixes it with the package name before
     * registering the receiver.
     */
    public static final String ACTION_SOCKET = "ACTION_SOCKET";

    /**
     * The socket and its two streams are static, so every instance of the service shares one
     * connection; QuitRoom and connectServer null them, and any reader or writer that then touches
     * a null stream falls into the reconnect path.
     */
    private static Socket socket = null;
    private static InputStream m_is;
    private static OutputStream m_os;
    /**
     * Number of heartbeats that may go out unanswered; the fourth send attempt without a reply in
     * between ends the connection.
     */
    private static final int MAX_HEART_NUM = 3;
    private static int heartNum = 0;

    private int language;

    private Runnable m_RunnableReceive = null;
    private static Thread m_ReceiveThread = null;
    /**
     * Loop flag for ReceiveRunnable: QuitRoom clears it and connectServer sets it again, so it is
     * volatile for the reading thread to see.
     */
    private volatile boolean m_isRunning = true;
    /**
     * False only after release() starts; connectServer, reLineSer and the retry task all check it
     * so that nothing reconnects once shutdown has begun.
     */
    private volatile boolean m_isServiceRunning = true;

    /**
     * Used both as the connect timeout and as the socket read timeout, in milliseconds.
     */
    private final int SOCKET_CONNECT_TIME = 5000;

    private Timer m_Timer = null;
    private TimerTask m_TimerTask = null;
    /**
     * Counts attempts in the current retry cycle; the retry task allows ten, after which reLineSer
     * resets it to zero and starts a new cycle.
     */
    private int reconnectCount = 0;
    /**
     * Set by reConnect after a successful retry; while it is true, further reConnect calls return
     * at once.
     */
    private boolean m_bLinked = false;

    private Timer m_HeartTimer = null;
    private TimerTask m_HeartTask = null;
    /**
     * Heartbeat delay and period in milliseconds, so the first beat goes out 5 s after connecting
     * and then every 5 s.
     */
    private static final int heartbeatTime = 5000;

    String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Fixed ID passed to startForeground, so each call notification replaces the previous one.
     */
    private static final int notificationID = 32;
    /**
     * A single thread runs every WriteBufferRunnable, so frames are written one at a time in the
     * order they were queued and callers never block on the socket.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(1);
    /**
     * Sent in each heartbeat request as the isOnVideo field.
     */
    private boolean isOnVideo = false;

    /**
     * Connects on a new thread because Android forbids network I/O on the main thread; if the
     * first attempt fails, the timed retry cycle takes over.
     */
    private void connect() {
        new Thread() {
            public void run() {
                super.run();
                if (!connectServer()) {
                    reLineSer();
                }
            }
        }.start();
    }

    /**
     * Synchronized so that the first-start thread and the retry timer cannot build two sockets at
     * once. It closes any old streams and socket first, connects with a 5 s timeout, then starts
     * the receive thread if none exists, sends the login frame and starts the heartbeat timer
     * once. It returns false only if closing or connecting throws; later failures are handled
     * elsewhere.
     */
    public synchronized boolean connectServer() {
        try {
            if (m_is != null) {
                m_is.close();
                m_is = null;
            }
            if (m_os != null) {
                m_os.close();
                m_os = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            // After release() this returns true without connecting, so callers take it as success
            // and stop retrying.
            if (!m_isServiceRunning) {
                return true;
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(AppStatus.host,
                    AppStatus.prot), SOCKET_CONNECT_TIME);
            m_os = socket.getOutputStream();
            m_is = socket.getInputStream();
            // The read timeout makes ReceiveRunnable's blocking reads return every 5 s, which lets
            // its loop notice m_isRunning going false.
            socket.setSoTimeout(SOCKET_CONNECT_TIME);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.e("SocketService", "socket连接失败");
            return false;
        }

        m_isRunning = true;
        DebugLog.e("SocketService", "socket连接成功");
        // The thread is created only when none is recorded; QuitRoom, reConnect and release clear
        // the reference so that a later connect starts a new one.
        if (m_ReceiveThread == null) {
            DebugLog.e("SocketService", "开启接收线程");
            if (null == m_RunnableReceive) {
                m_RunnableReceive = new ReceiveRunnable();
            }
            m_ReceiveThread = new Thread(m_RunnableReceive);
            m_ReceiveThread.start();
        }
        // Login is sent straight after connecting, and its response arrives through work() like
        // any other frame.
        sendLogin();

        try {
            // The block locks on the TAG string constant, so the null check and the creation of
            // the heartbeat timer happen as one step; QuitRoom nulls m_HeartTimer, so a reconnect
            // schedules a new one.
            synchronized (TAG) {
                if (m_HeartTimer == null) {
                    DebugLog.d(TAG, "启动心跳包");
                    m_HeartTask = new TimerTask() {
                        public void run() {
                            if (socket != null) {
                                DebugLog.i(TAG, "心跳包发送");
                                try {
                                    sendHeart();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    m_HeartTimer = new Timer();
                    m_HeartTimer.schedule(m_HeartTask, heartbeatTime,
                            heartbeatTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Each int is put into the request unchanged, in the builder order shown; the server reply
     * comes back through work().
     */
    public void putSettingReq(int alertisopen, int vibrateisopen,
                              int soundisopen) {
        OTOMsgProto.PutSettingReq putSettingReq = OTOMsgProto.PutSettingReq
                .newBuilder().setNotice(alertisopen).setRing(vibrateisopen)
                .setVibrate(soundisopen).build();
        sendProtoBuf(ProtoDef.PUTSETTINGREQ_ID,
                putSettingReq.toByteArray());
    }

    public void replyRobot(long id) {
        OTOMsgProto.ReplyRobotReq replyRobotReq = OTOMsgProto.ReplyRobotReq
                .newBuilder().setDestId(id).build();
        sendProtoBuf(ProtoDef.REPLYROBOTREQ_ID,
                replyRobotReq.toByteArray());
    }

    /**
     * Sendtime is in whole seconds: a clock value of 5,500 ms becomes 5.
     */
    public void storeMessage(long destId, String content, int type) {
        OTOMsgProto.StoreMessageReq storeMessageReq = OTOMsgProto.StoreMessageReq
                .newBuilder().setDestId(destId).setContent(content)
                .setType(type).setSendtime(System.currentTimeMillis() / 1000)
                .build();
        sendProtoBuf(ProtoDef.STOREMESSAGEREQ_ID,
                storeMessageReq.toByteArray());
    }

    public void getSettingReq() {
        OTOMsgProto.GetSettingReq getSettingReq = OTOMsgProto.GetSettingReq
                .newBuilder().build();
        sendProtoBuf(ProtoDef.GETSETTINGREQ_ID,
                getSettingReq.toByteArray());
    }

    /**
     * Builds the login request from the token and language in AppStatus and a device ID. imei
     * starts empty, so the value from DeviceUtil.getUniqueId is always the one sent. languageType
     * goes through Integer.valueOf, so it has to be a decimal integer string.
     */
    private void sendLogin() {
        DebugLog.e("SocketService", "socket发送登录包");
        OTOMsgProto.UserLoginReq UserLoginReq;
        String languageType = AppStatus.languageType;
        String imei = "";
        if (TextUtils.isEmpty(imei) || "000000000".equals(imei)) {
            imei = DeviceUtil.getUniqueId(ApplicationUtils.getContext());
        }
        DebugLog.e("SocketService", "imei:"+imei);
        UserLoginReq = OTOMsgProto.UserLoginReq.newBuilder()
                .setToken(AppStatus.token).setDeviceId(imei)
                .setPlatform("android")
                .setLanguage(Integer.valueOf(languageType)).build();
        sendProtoBuf(ProtoDef.UserLoginReq_ID,
                UserLoginReq.toByteArray());
    }

    /**
     * Entry point for every outgoing request: Pack.sealPack wraps the message ID and body into one
     * frame, which is then queued for the writer thread.
     */
    public void sendProtoBuf(int msgID, byte[] sendBuf) {

        byte[] src = Pack.sealPack(msgID, sendBuf);

        AddWriteBuffer(src);
    }

    /**
     * Synchronized so that the null check on m_os and the queuing happen together. With no output
     * stream the frame is dropped and a reconnect is started instead of queuing.
     */
    private synchronized void AddWriteBuffer(byte[] buffer) {
        if (null == m_os) {
            QuitRoom();
            reLineSer();
            return;
        } else {
            executorService.execute(new WriteBufferRunnable(buffer));
        }

    }

    public void sendRobotVideoInvite(long id, String robotkey) {
        OTOMsgProto.RobotVideoInviteHandleReq robotVideoInviteHandleReq = OTOMsgProto.RobotVideoInviteHandleReq
                .newBuilder().setSrcId(id).setKey(robotkey).build();
        sendProtoBuf(ProtoDef.RobotVideoInviteHandleReq_ID,
                robotVideoInviteHandleReq.toByteArray());
    }

    /**
     * Reads the Firebase messaging token and sends it only when it is non-empty. The same token
     * fills both the VoIP and push fields; this runs after each successful login.
     */
    public void sendDeviceToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            DebugLog.e("google FCM", " token received");
            sendProtoBuf(ProtoDef.PUT_DEVICE_TOKEN_REQ_ID,
                    OTOMsgProto.PutDeviceTokenReq.newBuilder().setPlatform("android")
                            .setVoipToken(token).setPushToken(token).build().toByteArray());
        }
    }

    /**
     * The coordinate field is always set to the string GCJ02, whatever coordinates the caller
     * passes.
     */
    public void putUserLocationReq(double latitude, double longitude, String city, String province, String country) {
        OTOMsgProto.PutUserLocationReq putUserLocationReq = OTOMsgProto.PutUserLocationReq.newBuilder()
                .setLatitude(latitude).setLongitude(longitude)
                .setCity(city).setProvince(province).setCountry(country).setCoordinate("GCJ02").build();
        sendProtoBuf(ProtoDef.PutUserLocationReq_ID, putUserLocationReq.toByteArray());
    }

    /**
     * Runs on the receive thread for each complete frame. Login and heartbeat replies get local
     * handling first, and then every frame, these two included, goes to SocketResonse together
     * with the last fromWhere that sendVideoRequest stored. If parsing the login body throws, the
     * catch skips that forwarding. The return value is always 0.
     */
    public int work(int msgID, byte[] bufferIn) {
        DebugLog.e("SocketService", "收到消息id   " + msgID);
        try {

            switch (msgID) {
                case ProtoDef.UserLoginResp_ID:// 登录
                    DebugLog.e("SocketService", "登录成功   返回内容");
                    OTOMsgProto.UserLoginResp userLoginResp = OTOMsgProto.UserLoginResp
                            .parseFrom(bufferIn);
                    // ImEvent(3) is posted on a successful login; reLineSer posts ImEvent(2) when
                    // a reconnect begins.
                    EventBus.getDefault().post(new ImEvent(3));
                    sendDeviceToken();
                    // Balance and free-text allowance from the login reply are copied into global
                    // AppStatus, so they are refreshed after each reconnect.
                    AppStatus.ownUserInfo.setUserCash(userLoginResp.getCoin());
                    AppStatus.freeTextMessageCount = userLoginResp.getFreeTextCount();
                    LogingResponse(userLoginResp);
                    break;
                // Any heartbeat reply resets the miss counter, even one that answers an earlier
                // beat.
                case ProtoDef.HeartBeat_ID:// 心跳
                    DebugLog.e("SocketService", "收到心跳包返回");
                    recHeart();
                    break;
            }
            SocketResonse.getIns().onReceiveMessage(msgID, bufferIn, fromWhere);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void LogingResponse(OTOMsgProto.UserLoginResp userLoginResp) {
        if (null != userLoginResp) {
            DebugLog.e("SocketService", "IM登录成功");
        } else {
            DebugLog.e("SocketService", "IM登录失败");
        }
    }

    /**
     * Runs on the heartbeat timer thread. The counter goes up before each send and only recHeart
     * resets it. From 0, the first three ticks send beats 1, 2 and 3; if none of them is answered,
     * the fourth tick finds 4 > 3 and tears the link down about 20 s after the first unanswered
     * beat.
     */
    public void sendHeart() throws IOException {
        heartNum++;
        if (heartNum > MAX_HEART_NUM) {
            QuitRoom();
            reLineSer();
            return;
        } else {
            sendProtoBuf(ProtoDef.HeartBeat_ID, OTOMsgProto.HeartBeat.newBuilder().setIsOnVideo(isOnVideo).build().toByteArray());
        }
    }

    private void recHeart() {
        heartNum = 0;
    }

    /**
     * Tears down the current link but leaves the service running. It stops the receive loop,
     * closes the streams and socket, and cancels the heartbeat so that connectServer can schedule
     * a fresh one. It resets heartNum so that the next connection starts with no misses counted.
     * Any exception is caught and printed, so callers always go on to reLineSer.
     */
    public void QuitRoom() {
        try {
            heartNum = 0;

            m_isRunning = false;

            if (m_ReceiveThread != null) {
                m_ReceiveThread.interrupt();
                m_ReceiveThread = null;
            }
            if (m_is != null) {
                m_is.close();
                m_is = null;
            }
            if (m_os != null) {
                m_os.close();
                m_os = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ex) {
                }
                socket = null;
            }

            if (m_HeartTimer != null) {
                m_HeartTimer.cancel();
                m_HeartTimer = null;
            }
            if (m_HeartTask != null) {
                m_HeartTask.cancel();
                m_HeartTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a retry cycle. It posts ImEvent(2), replaces any existing retry timer, and schedules
     * a daemon task that first runs after 2 s and then every 2 s. It holds the SocketService.class
     * lock, the same one release() holds, so a cycle cannot be scheduled while shutdown is running
     * under that lock.
     */
    public void reLineSer() {
        m_bLinked = false;
        synchronized (SocketService.class) {
            if (!m_isServiceRunning) {
                return;
            }
            if (m_bLinked) {
                return;
            }
            EventBus.getDefault().post(new ImEvent(2));
            reconnectCount = 0;
            if (m_TimerTask != null) {
                m_TimerTask.cancel();
                m_TimerTask = null;
            }
            if (m_Timer != null) {
                m_Timer.cancel();
                m_Timer = null;
            }
            // Only the static reference is dropped here; connectServer closes whatever socket it
            // finds when the next attempt runs.
            if (socket != null) {
                socket = null;
            }

            m_TimerTask = new TimerTask() {
                public void run() {
                    if (!m_isServiceRunning) {
                        return;
                    }
                    DebugLog.e("SocketService", "m_TimerTask count:"
                            + reconnectCount);
                    // Post-increment lets ticks with counts 0 through 9 try a reconnect, so
                    // attempts 1 to 10 run about 2 s to 20 s after scheduling. The eleventh tick,
                    // near 22 s, cancels this timer and calls reLineSer, which starts the cycle
                    // over with the counter at zero.
                    if (reconnectCount++ < 10) {
                        DebugLog.e("SocketService", "第" + reconnectCount + "次重连");
                        reConnect();
                    } else {
                        DebugLog.e("SocketService", "重连失败");
                        if (m_TimerTask != null) {
                            m_TimerTask.cancel();
                            m_TimerTask = null;
                        }
                        if (m_Timer != null) {
                            m_Timer.cancel();
                            m_Timer = null;
                        }
                        reLineSer();
                    }
                }
            };
            // A daemon timer thread does not keep the process alive by itself.
            m_Timer = new Timer(true);
            m_Timer.schedule(m_TimerTask, 2000, 2000);
        }
    }

    /**
     * Called from the retry task. On success it marks the link as up and cancels the retry timer
     * so that no more attempts run. It also interrupts the receive thread just started and clears
     * its reference; the next connectServer call then starts another receive thread.
     */
    private void reConnect() {
        DebugLog.i(TAG, "m_bLinked -- " + m_bLinked);
        if (m_bLinked) {
            return;
        }
        boolean connectServer = connectServer();
        if (!connectServer) {
            m_bLinked = false;
        } else {
            m_bLinked = true;
            if (m_TimerTask != null) {
                m_TimerTask.cancel();
                m_TimerTask = null;
            }
            if (m_Timer != null) {
                m_Timer.cancel();
                m_Timer = null;
            }

            if (m_ReceiveThread != null) {
                m_ReceiveThread.interrupt();
                m_ReceiveThread = null;
            }
        }
    }

    /**
     * Clears m_isServiceRunning at once so that running retry tasks and connect attempts stop. The
     * rest of the teardown runs on a new thread under the class lock, which keeps it from
     * interleaving with reLineSer. It quits the link, shuts down the writer executor, cancels the
     * retry timer, drops the receive runnable and thread, and stops the service.
     */
    public void release() {
        m_isServiceRunning = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SocketService.class) {
                    QuitRoom();
                    executorService.shutdown();
                    // Setting the counter to 10 means any retry tick still in flight takes the
                    // give-up branch, and that branch's reLineSer returns because the service is
                    // no longer running.
                    reconnectCount = 10;
                    if (m_TimerTask != null) {
                        m_TimerTask.cancel();
                        m_TimerTask = null;
                    }
                    if (m_Timer != null) {
                        m_Timer.cancel();
                        m_Timer = null;
                    }

                    if (m_RunnableReceive != null) {
                        m_RunnableReceive = null;
                    }
                    if (m_ReceiveThread != null) {
                        m_ReceiveThread.interrupt();
                        m_ReceiveThread = null;
                    }
                    stopSelf();
                }
            }
        }).start();
    }

    /**
     * Reads frames for as long as m_isRunning is true: a 24-byte header is read fully, then a body
     * of the length the header gives, and both go to work(). A read timeout with no bytes yet just
     * restarts the loop so that the flag is checked again. A closed stream, a SocketException or a
     * NullPointerException from a stream that was cleared tears the link down and starts a
     * reconnect. Other exceptions are printed and the loop goes on.
     */
    private class ReceiveRunnable implements Runnable {

        public void run() {
            while (m_isRunning) {
                try {
                    // A short pause between frames; if an interrupt arrives during it, the generic
                    // catch takes the exception and the loop continues.
                    Thread.sleep(20);

                    int totalret = 0;

                    // Each packet is a 24-byte header followed by msgLen body bytes
                    byte[] bHead = new byte[24];

                    while (totalret < 24 && totalret >= 0) {
                        int ret;
                        try {
                            ret = m_is.read(bHead, totalret, 24 - totalret);
                        } catch (SocketTimeoutException e) {
                            // A timeout before any header byte arrives is rethrown so that the
                            // outer catch restarts the loop and rechecks m_isRunning. Once part of
                            // a header has been read, the loop keeps waiting for the rest so that
                            // the frame boundary is not lost.
                            if (totalret == 0) {
                                throw e;
                            }
                            continue;
                        }
                        if (ret > 0) {
                            totalret += ret;
                        } else if (ret < 0) {
                            throw new SocketException("closed by the server");
                        }
                    }

                    PackHeader pHeader = new PackHeader();
                    pHeader.setBuffer(bHead);

                    // Lengths above 10 × 1024 × 1024 = 10,485,760 bytes are taken as a broken
                    // stream. The link is torn down and this thread exits instead of allocating
                    // such a buffer.
                    if (pHeader.msgLen > 10 * 1024 * 1024) {
                        QuitRoom();
                        reLineSer();
                        return;
                    }

                    byte[] bContent = new byte[pHeader.msgLen];

                    totalret = 0;
                    // Body reads keep retrying on timeout at any offset, because the header has
                    // already been consumed and the frame has to be finished.
                    while (totalret < pHeader.msgLen && totalret >= 0) {
                        int ret;
                        try {
                            ret = m_is.read(bContent, totalret, pHeader.msgLen - totalret);
                        } catch (SocketTimeoutException e) {
                            continue;
                        }
                        if (ret > 0) {
                            totalret += ret;
                        } else if (ret < 0) {
                            throw new SocketException("closed by the server");
                        }

                    }

                    // The message is handled on this receive thread, so no further frame is read
                    // until work() returns.
                    work(pHeader.msgId, bContent);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (SocketException | NullPointerException e) {
                    // A read on a stream that QuitRoom has nulled throws NullPointerException,
                    // which is why it shares this reconnect branch with socket errors.
                    QuitRoom();
                    reLineSer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the single writer thread and writes one sealed frame in full. Any failure, including
     * m_os having been cleared after the frame was queued, tears the link down and starts a
     * reconnect; the frame itself is not resent.
     */
    private class WriteBufferRunnable implements Runnable {
        private byte[] buffer;

        public WriteBufferRunnable(byte[] bytes) {
            this.buffer = bytes;
        }

        @Override
        public void run() {
            try {
                m_os.write(buffer, 0, buffer.length);
            } catch (Exception e) {
                e.printStackTrace();
                QuitRoom();
                reLineSer();
            }
        }
    }

    /**
     * Acknowledges offline messages, either as a min/max range or as an explicit ID list, on
     * behalf of virtualUserId.
     */
    public void sendOffLineAck(boolean batch, long min, long max, long virtualUserId, List<Long> ids) {
        OTOMsgProto.AckReq ackReq = OTOMsgProto.AckReq.newBuilder().setBatch(batch).setMax(max).setMin(min).addAllMessageIds(ids).setVirtualUserId(virtualUserId).build();
        sendProtoBuf(ProtoDef.OFF_LINE_MESSAGE_ID, ackReq.toByteArray());
    }

    @Override
    public void onCreate() {
        System.out.println("onCreate invoke");
        super.onCreate();
        Log.d(TAG, "checkSocketConn: ----------222222222222222222222");
        // Set again here in case this instance is being recreated after an earlier release.
        m_isServiceRunning = true;
        ChatApplication.isSocketFirstRun = false;
        IntentFilter intentFilter = new IntentFilter();
        // The action includes the package name, so a broadcast has to use the prefixed string to
        // reach this receiver.
        intentFilter.addAction(getPackageName() + ACTION_SOCKET);
        // Only senders holding the app's signature permission (the app itself) reach the receiver.
        registerReceiver(receiver, intentFilter, getPackageName() + ".permission.SOCKET", null);
    }

    private static String CHANNEL_ID = "usee_app_call";
    NotificationManager manager;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Promotes the service to the foreground with an ongoing call notification. It creates a
     * low-importance channel on Android 8.0 and later, where one is required. The custom layout
     * shows the caller's name, a chronometer started now, and the avatar from the Fresco cache, or
     * the launcher icon if it is not cached.
     */
    public void startCall(String userName, String userHead) {
        Log.d(TAG, "startCall: ====notificationID:" + notificationID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.upload_dynamic_des), NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(getString(R.string.upload_dynamic_des));
            mChannel.enableLights(true);
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
        } else {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID); //设置builder
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_call);

        Intent intent = new Intent();
        intent.setAction(ACTION_SOCKET);
        // FLAG_UPDATE_CURRENT with request code 10 reuses one PendingIntent across calls and only
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.rl_layout_notification_call, pendingIntent);
        Bitmap bitmap = FrescoUtil.getBitmapFromCache(userHead);
        if (bitmap == null) {
            mRemoteViews.setImageViewResource(R.id.img_head, R.drawable.ic_launcher);
        } else {
            mRemoteViews.setImageViewBitmap(R.id.img_head, bitmap);
        }
        mRemoteViews.setChronometer(R.id.tv_time, SystemClock.elapsedRealtime(), null, true);
        mRemoteViews.setTextViewText(R.id.tv_name, userName);
        notificationBuilder
                .setOngoing(true)//常驻
                .setContentTitle("1111")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText("=============")
                .setContent(mRemoteViews);
        Notification notification = notificationBuilder.build();
        // Because notificationID is fixed, a second startCall replaces the existing notification
        // instead of adding another.
        startForeground(notificationID, notification);
    }

    /**
     * Passing true also removes the call notification that startCall posted.
     */
    public void closeCall() {
        stopForeground(true);
    }

    /**
     * Maps the KEY_ACTION_TYPE_SOCKET extra to a send method. Missing numeric extras default to 0
     * or false, and a missing or unknown type falls to default and does nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int action_type = intent.getIntExtra(KEY_ACTION_TYPE_SOCKET, -1);
            Log.d(TAG, "onReceive: ======" + action + "=======" + action_type);
            switch (action_type) {
                // stopSelf leads to onDestroy, which unregisters this receiver and calls
                // release().
                case TYPE_RELESE:
                    stopSelf();
                    break;
                case TYPE_STOREMESSAGE:
                    storeMessage(intent.getLongExtra("destId", 0), intent.getStringExtra("content"), intent.getIntExtra("type", 0));
                    break;
                case TYPE_PUTSETTINGREQ:
                    putSettingReq(intent.getIntExtra("alertisopen", 0), intent.getIntExtra("vibrateisopen", 0), intent.getIntExtra("soundisopen", 0));
                    break;
                case TYPE_REPLYROBOT:
                    replyRobot(intent.getLongExtra("id", 0));
                    break;
                case TYPE_GETSETTINGREQ:
                    getSettingReq();
                    break;
                case TYPE_SENDVIDEOREQUEST:
                    // The plain video request passes an empty robot key; the robot variant below
                    // reads it from the robotKey extra.
                    sendVideoRequest(intent.getLongExtra("messageid", 0), intent.getIntExtra("fromWhere", 0), intent.getBooleanExtra("isVoice", false), "");
                    break;
                case TYPE_SENDVIDEOREQUESTFORROBOT:
                    sendVideoRequest(intent.getLongExtra("messageid", 0), intent.getIntExtra("fromWhere", 0), intent.getBooleanExtra("isVoice", false), intent.getStringExtra("robotKey"));
                    break;
                case TYPE_SENDGIFTMESSAGE:
                    sendGiftMessage(intent.getLongExtra("toId", 0), intent.getLongExtra("giftId", 0), intent.getIntExtra("num", 0), intent.getBooleanExtra("isUserGift", false));
                    break;
                case TYPE_SENDGIFTMESSAGEFORMOMENT:
                    sendGiftMessageTomoment(intent.getLongExtra("toId", 0), intent.getLongExtra("giftId", 0), intent.getIntExtra("num", 0), intent.getLongExtra("momentId", 0));
                    break;
                case TYPE_SENDVIDEOHANGUP:
                    sendVideoHangup(intent.getLongExtra("friendId", 0));
                    break;
                case TYPE_SENDROBOTVIDEOINVITE:
                    sendRobotVideoInvite(intent.getLongExtra("friendId", 0), intent.getStringExtra("robotkey"));
                    break;
                case TYPE_SENDVIDEOHANGUPORACCEPT:
                    sendVideoHangupOrAccept(intent.getIntExtra("handleType", 0), intent.getLongExtra("friendId", 0));
                    break;
                case TYPE_UPDATEREADMESSAGEREQ:
                    updateReadMessageReq(intent.getLongExtra("toId", 0), intent.getLongExtra("messageId", 0));
                    break;
                case TYPE_SETVIDEOCHATCOMMENT:
                    // The chatRecordId int is widened to the long parameter, and tagIds is cast
                    // from a Serializable extra.
                    setVideoChatComment(intent.getIntExtra("chatRecordId", 0), (List<Long>) intent.getSerializableExtra("tagIds"));
                    break;
                case TYPE_SENDFOLLOWUSERREQ:
                    sendFollowUserReq(intent.getLongExtra("friendId", 0));
                    break;
                case TYPE_PUTUSERLOCATIONREQ:
                    Log.d(TAG, "onReceive: 上传位置信息");
                    putUserLocationReq(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0), intent.getStringExtra("city"),intent.getStringExtra("province"),intent.getStringExtra("country"));
                    break;
                case TYPE_START_CALL:
                    startCall(intent.getStringExtra("userName"), intent.getStringExtra("userHead"));
                    break;
                case TYPE_CLOSE_CALL:
                    closeCall();
                    break;
                case TYPE_OFF_LINE_MESSAGE:
                    sendOffLineAck(intent.getBooleanExtra("batch", false), intent.getLongExtra("min", 0), intent.getLongExtra("max", 0), intent.getLongExtra("virtualUserId", 0), (List<Long>) intent.getSerializableExtra("ids"));
                    break;
                case TYPE_DECREASEFREETEXTMESSAGE:
                    decreaseFreeTextMessage();
                    break;
                default:
                    break;
            }
        }
    };

    public void decreaseFreeTextMessage() {
        OTOMsgProto.DecreaseFreeTextReq decreaseFreeTextReq = OTOMsgProto.DecreaseFreeTextReq.newBuilder().build();
        sendProtoBuf(ProtoDef.DECREASEFREETEXTREQ_ID, decreaseFreeTextReq.toByteArray());

    }

    /**
     * ChatApplication.isSocketRunning makes repeated start commands connect only once per service
     * life; onDestroy clears it. START_STICKY asks the system to recreate the service if its
     * process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand invoke");
        if (ChatApplication.getInstance().isSocketRunning) {
            return START_STICKY;
        }
        ChatApplication.getInstance().isSocketRunning = true;
        connect();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ===================");
        // Clearing the app-wide flags lets the next onStartCommand connect again.
        ChatApplication.getInstance().isSocketRunning = false;
        ChatApplication.isSocketFirstRun = true;
        System.out.println("onDestroy invoke");
        super.onDestroy();
        Log.d("DeBug===", "onDestroy: ===========================socket  onDestroy");
        // Unregistering before release() means no broadcast can queue new sends while the teardown
        // thread runs.
        unregisterReceiver(receiver);
        release();
    }

    private LocalBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Gives bound clients in the same process this service instance, so they call the send methods
     * directly on their own thread.
     */
    public class LocalBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    /**
     * toId and messageId are parsed with Long.parseLong, so both must be numeric strings, or a
     * NumberFormatException reaches the caller. The message ID is the value placed in the sendtime
     * field.
     */
    public void sendTextMessage(MessageBean messageData) {
        OTOMsgProto.SendMessageReq sendMessageReq = OTOMsgProto.SendMessageReq.newBuilder().setContent(messageData.getContent()).setDestId(Long.parseLong(messageData.getToId())).setSendtime(Long.parseLong(messageData.getMessageId())).build();
        sendProtoBuf(ProtoDef.SendMessageReq_ID, sendMessageReq.toByteArray());
    }

    /**
     * Scratch value set by setVirtualSrcId just before each request that carries a virtual source
     * ID.
     */
    private long virtualSrcId;
    /**
     * Stored by sendVideoRequest and passed with every later incoming frame to SocketResonse, so
     * it keeps its value until the next video request.
     */
    private int fromWhere = 0;

    /**
     * Sets the global AppStatus.isRequestVideo flag and records fromWhere before the dial request
     * goes out.
     */
    public void sendVideoRequest(long messageid, int fromWhere, boolean isVoice, String robotKey) {
        AppStatus.isRequestVideo = true;
        this.fromWhere = fromWhere;
        setVirtualSrcId();
        OTOMsgProto.VideoDialReq videoDialReq = OTOMsgProto.VideoDialReq.newBuilder().setDestId(messageid).setIsVoice(isVoice).setRobotKey(robotKey).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.VideoDialReq_ID, videoDialReq.toByteArray());
    }

    public void sendVideoHangupOrAccept(int handleType, long friendId) {
        OTOMsgProto.VideoDialHandleReq videoDialHandleReq = OTOMsgProto.VideoDialHandleReq.newBuilder().setHandleType(handleType).setSrcId(friendId).build();
        sendProtoBuf(ProtoDef.VideoDialHandleReq_ID, videoDialHandleReq.toByteArray());
    }

    public void sendVideoHangup(long friendId) {
        OTOMsgProto.VideoHangupReq videoHangupReq = OTOMsgProto.VideoHangupReq.newBuilder().setDestId(friendId).build();
        sendProtoBuf(ProtoDef.VideoHangupReq_ID, videoHangupReq.toByteArray());
    }

    /**
     * Follow, unfollow, gift and read-receipt requests all refresh virtualSrcId first, so each one
     * carries the current value of AppStatus.virtualSrcId.
     */
    public void sendFollowUserReq(long friendId) {
        setVirtualSrcId();
        OTOMsgProto.FollowUserReq followUserReq = OTOMsgProto.FollowUserReq.newBuilder().setDestId(friendId).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.FollowUserReq_ID, followUserReq.toByteArray());
    }

    public void sendUnFollowUserReq(long friendId) {
        setVirtualSrcId();
        OTOMsgProto.UnFollowUserReq unFollowUserReq = OTOMsgProto.UnFollowUserReq.newBuilder().setDestId(friendId).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.UnFollowUserReq_ID, unFollowUserReq.toByteArray());
    }

    public void sendGiftMessage(long toId, long giftId, int num, boolean isUserGift) {
        setVirtualSrcId();
        OTOMsgProto.SendGiftReq sendGiftReq = OTOMsgProto.SendGiftReq.newBuilder().setDestId(toId).setGiftId(giftId).setQuantity(num).setIsUserGift(isUserGift).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.SendGiftReq_ID, sendGiftReq.toByteArray());
    }

    /**
     * Chooses the source identity for the next request. Only an anchor whose
     * AppStatus.virtualSrcId is non-zero and differs from their own user ID sends it. With own ID
     * 100, a value of 250 is sent as 250, while 100 or 0 becomes 0, and a non-anchor always sends
     * 0.
     */
    private void setVirtualSrcId() {
        //主播端
        if (AppStatus.ownUserInfo.isAnchor()) {
            // A virtual ID equal to the user's own ID is sent as 0, the same as having none.
            if (AppStatus.virtualSrcId == 0 || AppStatus.virtualSrcId == AppStatus.ownUserInfo.getUserId()) {
                virtualSrcId = 0;
            } else {
                virtualSrcId = AppStatus.virtualSrcId;
            }
        } else {
            //普通用户端
            virtualSrcId = 0;
        }
    }

    public void updateReadMessageReq(long toId, long messageId) {
        setVirtualSrcId();
        OTOMsgProto.UpdateReadMessageReq updateReadMessageReq = OTOMsgProto.UpdateReadMessageReq.newBuilder().setDestId(toId).setMessageId(messageId).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.UPDATEREADMESSAGEREQ_ID, updateReadMessageReq.toByteArray());
    }

    public void setVideoChatComment(long chatRecordId, List<Long> tagIds) {
        OTOMsgProto.VideoChatCommentReq videoChatCommentReq = OTOMsgProto.VideoChatCommentReq.newBuilder().setChatRecordId(chatRecordId).addAllTagIds(tagIds).build();
        sendProtoBuf(ProtoDef.VIDEOCHATCOMMENTREQ_ID, videoChatCommentReq.toByteArray());
    }

    /**
     * Overload told apart from the boolean version only by its fourth parameter type; it fills
     * userVideoId instead of isUserGift.
     */
    public void sendGiftMessage(long toId, long giftId, int num, long userVideoId) {
        setVirtualSrcId();
        OTOMsgProto.SendGiftReq sendGiftReq = OTOMsgProto.SendGiftReq.newBuilder().setDestId(toId).setGiftId(giftId).setQuantity(num).setUserVideoId(userVideoId).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.SendGiftReq_ID, sendGiftReq.toByteArray());
    }

    /**
     * Same gift request as the others, with the fourth argument going into momentId.
     */
    public void sendGiftMessageTomoment(long toId, long giftId, int num, long momengId) {
        setVirtualSrcId();
        OTOMsgProto.SendGiftReq sendGiftReq = OTOMsgProto.SendGiftReq.newBuilder().setDestId(toId).setGiftId(giftId).setQuantity(num).setMomentId(momengId).setVirtualSrcId(virtualSrcId).build();
        sendProtoBuf(ProtoDef.SendGiftReq_ID, sendGiftReq.toByteArray());
    }
}
