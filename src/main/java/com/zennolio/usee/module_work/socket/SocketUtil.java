/*
 * Keeps one TCP connection to a chat server, writes framed protobuf requests on it and reads
 * framed replies back. connect opens the socket, starts a receive thread and sends a login
 * request; the login reply starts a heartbeat timer, and each heartbeat reply resets a missed-beat
 * counter. When too many beats go unanswered the connection is torn down and a retry timer calls
 * connect again every 2 seconds, up to ten times. Writes pass through a one-thread executor so
 * frames go out one at a time in call order, and incoming frames are dispatched by message id to
 * EventBus and to an optional listener.
 */
package com.zennolio.usee.module_work.socket;

import android.util.Log;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton whose fields are shared by the calling thread, the receive thread, the writer executor
 * and two timer threads.
 */
public class SocketUtil {
    private static final String TAG = "SocketUtil";
    private String socketIP = "";
    private int socketPort = 0;
    private Timer m_Timer = null;
    private TimerTask m_TimerTask = null;
    private int reconnectCount = 0;
    private boolean m_bLinked = false;
    private Timer m_HeartTimer = null;
    private TimerTask m_HeartTask = null;
    /**
     * The counter is raised before each send, so ticks 1 to 3 send a beat and tick 4 (count 4 > 3)
     * drops the link, about 20 seconds after the last reset.
     */
    private static final int bigLoseHeartNum = 3;
    private static final int heartbeatTime = 5000; // 心跳间隔
    private Socket m_Socket = null;
    private InputStream m_is;
    private OutputStream m_os;
    private Thread m_ReceiveThread = null;
    /**
     * Static, and reset by connect, by QuitRoom and by every heartbeat reply.
     */
    private static int loseHeartNum = 0;
    /**
     * Loop flag polled by the receive thread; QuitRoom clears it and connect sets it again.
     */
    private volatile boolean m_isRunning = true;
    private onReceiveMessageListener listener;
    /**
     * A single worker runs write tasks one after another, so two frames never interleave on the
     * stream.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(1);
    private Runnable m_RunnableReceive = new Runnable() {
        @Override
        public void run() {
            while (m_isRunning) {
                try {
                    int totalret = 0;
                    int bodyRead = 0;
                    // Every frame starts with exactly 24 header bytes, which PackHeader turns into
                    // an id and body length.
                    byte[] haedBuffer = new byte[24];
                    while (totalret < 24 && totalret >= 0) {
                        int ret;
                        try {
                            ret = m_is.read(haedBuffer, totalret, 24 - totalret);
                        } catch (SocketTimeoutException error) {
                            // A timeout before any header byte means the line is idle: it is
                            // rethrown to the outer catch, which swallows it so the loop rechecks
                            // m_isRunning. A timeout partway through a header keeps reading so the
                            // bytes already read are not lost.
                            if (totalret == 0) {
                                throw error;
                            }
                            continue;
                        }
                        if (ret > 0) {
                            totalret += ret;
                        } else if (ret < 0) {
                            // read returns -1 at end of stream, which ends the receive thread.
                            return;
                        }
                    }

                    PackHeader packHeader = new PackHeader();
                    packHeader.setBuffer(haedBuffer);
                    // Bodies over 10 MiB (10,485,760 bytes) close the socket and end the thread
                    // instead of being allocated.
                    if (packHeader.msgLen > 10 * 1024 * 1024) {
                        m_Socket.close();
                        return;
                    }

                    // A length of 0 gives an empty array, skips the body loop and still calls
                    // work.
                    byte[] bodyBuffer = new byte[packHeader.msgLen];
                    while (bodyRead < packHeader.msgLen && bodyRead >= 0) {
                        int ret;
                        try {
                            ret = m_is.read(bodyBuffer, bodyRead, packHeader.msgLen - bodyRead);
                        } catch (SocketTimeoutException error) {
                            // Unlike the header, a timeout here always keeps waiting, because the
                            // frame is already under way.
                            continue;
                        }
                        if (ret > 0) {
                            bodyRead += ret;
                        } else if (ret < 0) {
                            return;
                        }
                    }
                    // Dispatch runs on this receive thread, so slow handling delays the next
                    // frame.
                    work(packHeader.msgId, bodyBuffer);
                } catch (SocketTimeoutException error) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private boolean isOnVideo = false;
    /**
     * Private so the only instance comes from the holder below.
     */
    private SocketUtil() {

    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance.
     */
    private static class InstanceHolder {
        private final static SocketUtil instance = new SocketUtil();
    }

    public synchronized static SocketUtil getInstance() {
        return SocketUtil.InstanceHolder.instance;
    }

    /**
     * Stores the address for reConnect, closes any previous streams and socket, then opens a new
     * one; any exception returns false and leaves the receive thread and link flag unchanged.
     */
    public boolean connect(String sServer, int nPort) {
        socketIP = sServer;
        socketPort = nPort;
        try {
            if (m_is != null) {
                m_is.close();
                m_is = null;
            }

            if (m_os != null) {
                m_os.close();
                m_os = null;
            }


            if (m_Socket != null) {
                m_Socket.close();
                m_Socket = null;
            }

            m_Socket = new Socket(sServer, nPort);
            m_os = m_Socket.getOutputStream();
            m_is = m_Socket.getInputStream();
            // Reads then throw SocketTimeoutException after 3 seconds of silence, which is what
            // lets the receive loop wake and check m_isRunning.
            m_Socket.setSoTimeout(3000);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        m_isRunning = true;
        // A live receive thread is reused; it reads the m_is field afresh on each call, so it
        // picks up the new stream.
        if (m_ReceiveThread == null || !m_ReceiveThread.isAlive()) {
            m_ReceiveThread = new Thread(m_RunnableReceive);
            m_ReceiveThread.start();
        }
        m_bLinked = true;
        loseHeartNum = 0;
        // The login request is queued last; its reply is what starts the heartbeat.
        sendLoginRoom();
        return true;
    }

    /*设置*/
    public void putSettingReq(int alertisopen, int vibrateisopen, int soundisopen) {
        OTOMsgProto.PutSettingReq putSettingReq = OTOMsgProto.PutSettingReq.newBuilder()
                .setNotice(alertisopen)
                // Crosswise, as SocketService.putSettingReq sends them and SocketResonse reads them.
                .setRing(vibrateisopen)
                .setVibrate(soundisopen)
                .build();
        // The three ints are sent as given, with no range check.
        sendProtoBuf(ProtoDef.PUTSETTINGREQ_ID, putSettingReq.toByteArray());
    }

    /*获取*/
    public void getSettingReq() {
        OTOMsgProto.GetSettingReq getSettingReq = OTOMsgProto.GetSettingReq.newBuilder()
                .build();
        sendProtoBuf(ProtoDef.GETSETTINGREQ_ID, getSettingReq.toByteArray());
    }

    /*登陆房间*/
    private void sendLoginRoom() {
        Log.d(TAG, "sendLoginRoom: ===登录的userid===" + AppStatus.ownUserInfo.getUserId());
        // Uses the token held in AppStatus and the device IMEI from DeviceUtil.
        OTOMsgProto.UserLoginReq loginReq = OTOMsgProto.UserLoginReq.newBuilder()
                .setToken(AppStatus.token)
                .setDeviceId(DeviceUtil.getIMEI(ApplicationUtils.getContext()))
                .build();
        sendProtoBuf(ProtoDef.UserLoginReq_ID, loginReq.toByteArray());
    }

    /**
     * Pack.sealPack prefixes the body with the frame header; the call only queues the write and
     * returns at once, so send failures are never reported to the caller.
     */
    public void sendProtoBuf(int msgID, byte[] sendBuf) {
        AddWriteBuffer(Pack.sealPack(msgID, sendBuf));
    }

    //发送消息
    public void sendTextMessage(String message, long messageid, long userId) {
        // The caller's messageid is carried in the sendtime field.
        OTOMsgProto.SendMessageReq sendMessageReq = OTOMsgProto.SendMessageReq.newBuilder()
                .setContent(message)
                .setDestId(userId)
                .setSendtime(messageid)
                .build();
        sendProtoBuf(ProtoDef.SendMessageReq_ID, sendMessageReq.toByteArray());
    }

    //发起视频请求
    public void sendVideoRequest(long messageid) {
        // The parameter named messageid is sent as the destination id.
        OTOMsgProto.VideoDialReq videoDialReq = OTOMsgProto.VideoDialReq.newBuilder()
                .setDestId(messageid)
                .build();
        sendProtoBuf(ProtoDef.VideoDialReq_ID, videoDialReq.toByteArray());
    }

    //视频挂断或接通
    public void sendVideoHangupOrAccept(int handleType, long friendId) {
        // handleType is passed through unchanged and friendId goes in the source id field.
        OTOMsgProto.VideoDialHandleReq videoDialHandleReq = OTOMsgProto.VideoDialHandleReq.newBuilder()
                .setHandleType(handleType)
                .setSrcId(friendId)
                .build();
        sendProtoBuf(ProtoDef.VideoDialHandleReq_ID, videoDialHandleReq.toByteArray());
    }

    //视频挂断
    public void sendVideoHangup(long friendId) {
        OTOMsgProto.VideoHangupReq videoHangupReq = OTOMsgProto.VideoHangupReq.newBuilder()
                .setDestId(friendId)
                .build();
        sendProtoBuf(ProtoDef.VideoHangupReq_ID, videoHangupReq.toByteArray());
    }

    //关注
    public void sendFollowUserReq(long friendId) {
        OTOMsgProto.FollowUserReq followUserReq = OTOMsgProto.FollowUserReq.newBuilder()
                .setDestId(friendId)
                .build();
        sendProtoBuf(ProtoDef.FollowUserReq_ID, followUserReq.toByteArray());
    }

    //取消关注
    public void sendUnFollowUserReq(long friendId) {
        OTOMsgProto.UnFollowUserReq unFollowUserReq = OTOMsgProto.UnFollowUserReq.newBuilder()
                .setDestId(friendId)
                .build();
        sendProtoBuf(ProtoDef.UnFollowUserReq_ID, unFollowUserReq.toByteArray());
    }

    //发送礼物
    public void sendGiftMessage(long toId, long giftId, int num) {
        OTOMsgProto.SendGiftReq sendGiftReq = OTOMsgProto.SendGiftReq.newBuilder()
                .setDestId(toId)
                .setGiftId(giftId)
                .setQuantity(num)
                .build();
        sendProtoBuf(ProtoDef.SendGiftReq_ID, sendGiftReq.toByteArray());
    }

    //发送礼物
    public void sendGiftMessage(long toId, long giftId, int num, long userVideoId) {
        // Same request as the overload above plus the userVideoId field.
        OTOMsgProto.SendGiftReq sendGiftReq = OTOMsgProto.SendGiftReq.newBuilder()
                .setDestId(toId)
                .setGiftId(giftId)
                .setQuantity(num)
                .setUserVideoId(userVideoId)
                .build();
        sendProtoBuf(ProtoDef.SendGiftReq_ID, sendGiftReq.toByteArray());
    }

    /**
     * m_os is read when the task runs, not when it is queued, so a frame queued before a reconnect
     * goes to whichever stream is current then; if the stream is null or closed the exception is
     * logged and the frame is dropped.
     */
    private void AddWriteBuffer(final byte[] buffer) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    m_os.write(buffer, 0, buffer.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the link down, cancels any earlier retry timer, then schedules a retry task every 2
     * seconds, first run after 2 seconds.
     */
    public void reLineSer() {
        m_bLinked = false;
        reconnectCount = 0;
        if (m_TimerTask != null) {
            m_TimerTask.cancel();
            m_TimerTask = null;
        }

        if (m_Timer != null) {
            m_Timer.cancel();
            m_Timer = null;
        }

        // Only the reference is cleared here; on the heartbeat path QuitRoom has already closed
        // the socket.
        if (m_Socket != null) {
            m_Socket = null;
        }

        m_TimerTask = new TimerTask() {
            @Override
            public void run() {
                DebugLog.e(TAG, "m_TimerTask count:" + reconnectCount);
                // The count is compared before it is incremented, so values 0 to 9 each try once
                // (logged as tries 1 to 10) and the eleventh tick cancels the timer.
                if (reconnectCount++ < 10) {
                    DebugLog.e(TAG, "第" + reconnectCount + "次重连");
                    reConnect();
                } else {
                    DebugLog.e(TAG, "重连失败");
                    if (m_TimerTask != null) {
                        m_TimerTask.cancel();
                        m_TimerTask = null;
                    }
                    if (m_Timer != null) {
                        m_Timer.cancel();
                        m_Timer = null;
                    }
                }
            }
        };
        // Daemon timer, so a pending retry does not keep the process alive.
        m_Timer = new Timer(true);
        m_Timer.schedule(m_TimerTask, 2000L, 2000L);
    }

    /**
     * Does nothing while the link flag is set; connect itself sets the flag on success.
     */
    private void reConnect() {
        DebugLog.i(TAG, "m_bLinked -- " + m_bLinked);
        if (m_bLinked) {
            return;
        }
        if (!connect(socketIP, socketPort)) {
            m_bLinked = false;
        } else {
            // On success the retry timer cancels itself from inside its own task; the current tick
            // finishes and no further ticks run.
            m_bLinked = true;
            if (m_TimerTask != null) {
                m_TimerTask.cancel();
                m_TimerTask = null;
            }

            if (m_Timer != null) {
                m_Timer.cancel();
                m_Timer = null;
            }

            // Only the reference is cleared; the running thread is not stopped here.
            if (m_ReceiveThread != null) {
                m_ReceiveThread = null;
            }
        }
    }

    /**
     * The null check keeps repeated login replies from stacking timers; QuitRoom nulls the timer
     * so the next login starts a fresh one.
     */
    private void startHeadTask() {
        if (m_HeartTimer == null) {
            DebugLog.d(TAG, "启动心跳包");
            m_HeartTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks while no socket is set do nothing, so the counter does not grow
                    // between teardown and reconnect.
                    if (m_Socket != null) {
                        DebugLog.i(TAG, "处理心跳包发送");
                        loseHeartNum++;
                        if (loseHeartNum > bigLoseHeartNum) {
                            // Runs on the heartbeat timer thread and cancels that same timer; the
                            // current tick completes and then reLineSer starts the retry cycle.
                            QuitRoom();
                            reLineSer();
                        } else {
                            // Each beat carries the current isOnVideo flag.
                            sendProtoBuf(ProtoDef.HeartBeat_ID, OTOMsgProto.HeartBeat.newBuilder().setIsOnVideo(isOnVideo).build().toByteArray());
                        }
                    }
                }
            };
            m_HeartTimer = new Timer();
            m_HeartTimer.schedule(m_HeartTask, heartbeatTime, heartbeatTime);
        }
    }

    /**
     * Clearing m_isRunning stops the receive loop, and closing the socket makes a blocked read
     * return or throw.
     */
    private void QuitRoom() {
        try {
            loseHeartNum = 0;
            m_isRunning = false;
            // An IOException from closing either stream jumps to the outer catch, so the steps
            // after it are not run on that call.
            if (m_is != null) {
                m_is.close();
                m_is = null;
            }

            if (m_os != null) {
                m_os.close();
                m_os = null;
            }

            if (m_Socket != null) {
                try {
                    m_Socket.close();
                } catch (IOException error) {
                }
                m_Socket = null;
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
     * Ends the connection and every timer; after this, no retry runs.
     */
    public void release() {
        QuitRoom();
        // Setting the count to 10 makes any tick already under way take the give-up branch, since
        // 10 is not below 10.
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
        // These repeat QuitRoom's last steps and run even when QuitRoom's catch skipped them.
        if (m_HeartTask != null) {
            m_HeartTask.cancel();
            m_HeartTask = null;
        }
        if (m_HeartTimer != null) {
            m_HeartTimer.cancel();
            m_HeartTimer = null;
        }
    }

    /**
     * Parses the body by message id and posts the parsed message on the default EventBus; unknown
     * ids are only logged.
     */
    private void work(int msgID, byte[] bufferIn) {
        try {
            switch (msgID) {
                case ProtoDef.UserLoginResp_ID: //确认返回内容
                    DebugLog.e(TAG, "确认返回内容");
                    // The heartbeat starts before the body is parsed, so even an unparsable login
                    // reply starts it.
                    startHeadTask();
                    OTOMsgProto.UserLoginResp userLoginResp = OTOMsgProto.UserLoginResp.parseFrom(bufferIn);
                    break;
                case ProtoDef.VideoDialResp_ID:  //发起视频请求返回
                    OTOMsgProto.VideoDialResp videoDialResp = OTOMsgProto.VideoDialResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoDialResp);
                    break;
                case ProtoDef.VideoDialHandleResp_ID:  //视频接听关闭返回
                    OTOMsgProto.VideoDialHandleResp videoDialHandleResp = OTOMsgProto.VideoDialHandleResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoDialHandleResp);
                    break;
                case ProtoDef.VideoHangupResp_ID:  //视频挂断返回
                    OTOMsgProto.VideoHangupResp videoHangupResp = OTOMsgProto.VideoHangupResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoHangupResp);
                    break;
                case ProtoDef.SendGiftResp_ID:  //发送礼物返回
                    OTOMsgProto.SendGiftResp sendGiftResp = OTOMsgProto.SendGiftResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(sendGiftResp);
                    break;
                case ProtoDef.FollowUserResp_ID:  //关注返回
                    OTOMsgProto.FollowUserResp followUserResp = OTOMsgProto.FollowUserResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(followUserResp);
                    break;
                case ProtoDef.UnFollowUserResp_ID:  //取消关注返回
                    OTOMsgProto.UnFollowUserResp unFollowUserResp = OTOMsgProto.UnFollowUserResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(unFollowUserResp);
                    break;
                case ProtoDef.HeartBeat_ID:  //心跳返回
                    DebugLog.e(TAG, "收到心跳包返回");
                    // Any heartbeat reply clears the missed-beat count, whatever its body.
                    loseHeartNum = 0;
                    break;
                /************服务端返回*************/
                case ProtoDef.VideoDialMsg_ID:  //有人向你发起视频请求
                    OTOMsgProto.VideoDialMsg videoDialMsg = OTOMsgProto.VideoDialMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoDialMsg);
                    break;
                case ProtoDef.VideoDialHandleMsg_ID:  //向你发起视频时某人挂断或接通
                    OTOMsgProto.VideoDialHandleMsg videoDialHandleMsg = OTOMsgProto.VideoDialHandleMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoDialHandleMsg);
                    Log.e("mz","视频请求超时");
                    break;
                case ProtoDef.VideoHangupMsg_ID:  //某人挂断与你通话
                    OTOMsgProto.VideoHangupMsg videoHangupMsg = OTOMsgProto.VideoHangupMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(videoHangupMsg);
                    break;
                case ProtoDef.SendGiftMsg_ID:  //某人向你发送礼物
                    OTOMsgProto.SendGiftMsg sendGiftMsg = OTOMsgProto.SendGiftMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(sendGiftMsg);
                    break;
                case ProtoDef.UserFollowMsg_ID:  //某人关注你
                    OTOMsgProto.UserFollowMsg userFollowMsg = OTOMsgProto.UserFollowMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(userFollowMsg);
                    break;
                case ProtoDef.UserReconnectMsg_ID:   //断线重连返回
                    OTOMsgProto.UserReconnectMsg userReconnectMsg = OTOMsgProto.UserReconnectMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(userReconnectMsg);
                    break;
                default:
                    DebugLog.e(TAG, "收到服务器返回消息11111111111222==" + msgID+"===");
            }
            // The listener gets the raw body for every id, including unknown ones, after the
            // EventBus post.
            if (listener != null) {
                listener.onReceiveMessage(msgID, bufferIn);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one and null removes it.
     */
    public void setonReceiveMessageListener(onReceiveMessageListener listener) {
        this.listener = listener;
    }

    public interface onReceiveMessageListener {
        void onReceiveMessage(int msgID, byte[] bufferIn);
    }
}
