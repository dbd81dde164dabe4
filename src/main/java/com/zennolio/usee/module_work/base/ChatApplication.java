/*
 * Serves as the process-wide front of the chat layer, reached through a lazily built static
 * instance. onCreate opens a GreenDAO session over "im.db" and starts a timer that watches pending
 * outgoing chat messages. Most request methods first call checkSocketConn or checkXmppConn; when
 * the matching running flag is false that call posts an ImEvent, starts the service and returns
 * false, and the request is dropped rather than queued. Requests that pass are sent as broadcasts
 * restricted to this app's package, carrying an integer action type and named extras. Pending
 * messages sit in tempMessages until an acknowledgment marks them status 1 or the timer marks them
 * status 2.
 */
package com.zennolio.usee.module_work.base;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixderen.module.lib.base.IApplicationDelegate;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.ImEvent;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.xmpp.XmppService;
import com.zennolio.usee.module_work.db.MySQLiteOpenHelper;
import com.zennolio.usee.module_work.entity.DaoMaster;
import com.zennolio.usee.module_work.entity.DaoSession;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.socket.SocketService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChatApplication implements IApplicationDelegate {

    static final String TAG = "ChatApplication";
    /**
     * Set by onCreate; getInstance builds and initializes one when none exists yet.
     */
    private static ChatApplication instance;

    /**
     * Read by checkSocketConn, checkXmppConn and sendVideoRequest2; this class never writes the
     * two running flags.
     */
    public static boolean isSocketRunning = false;
    public static boolean isXmppRunning = false;

    public static boolean isSocketFirstRun = true;      //SOCKET第一次启动

    public static boolean isShow = false;
    public static boolean giftShow = false;

    /**
     * Set to true by socketRelese and xmppRelese; nothing in this class sets it back to false.
     */
    public static boolean hasNoLogin = false;

    public static boolean ISLOCATION = false;

    /**
     * Static, so every caller shares the single session made by setupDatabase.
     */
    private static DaoSession daoSession;

    /**
     * Outgoing chat messages awaiting an acknowledgment. Being copy-on-write, the timer thread can
     * iterate while other threads add or remove, and removing inside a for-each loop does not
     * throw ConcurrentModificationException, since the iterator walks a snapshot.
     */
    private static CopyOnWriteArrayList<MessageBean> tempMessages = new CopyOnWriteArrayList<>();

    /**
     * 5000 ms serves as both the timer's delay and period and the age after which a pending
     * message counts as failed.
     */
    private static final int OVERTIME = 5000;
    private Timer overtimeTimer = null;
    private TimerTask overtimeTask = null;

    /*---------------------初始化---------------------*/
    @Override
    public void onCreate() {
        // Assigned before setupDatabase so that a getDaoSession call reached from here finds an
        // instance and does not build a second one.
        instance = this;
        Log.d("DeBug===","onCreate: ==========================="+"ChatApplication  oncreate"+"=====" +instance);
        setupDatabase();        // 初始化数据库
        // Each call to onCreate creates and schedules another Timer.
        initOverTimeTask();
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * If the host has not created the delegate, one is built here and onCreate runs on it, which
     * opens the database and starts the timer before the instance is returned.
     */
    public static ChatApplication getInstance() {
        if (null == instance) {
            synchronized (TAG) {
                if (null == instance) {
                    instance = new ChatApplication();
                    instance.onCreate();
                }
            }
        }
        return instance;
    }

    public void onLogout() {

    }

    /*-----------------DB-GreenDAO----------------*/
    private void setupDatabase() {
        // The helper opens or creates "im.db" in the application context; getWritableDatabase may
        // create or upgrade it, and DaoMaster.newSession gives the session whose DAOs the rest of
        // this class uses.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(ApplicationUtils.getContext(), "im.db", null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster mDaoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = mDaoMaster.newSession();
    }

    /**
     * The third null check follows getInstance because building a new instance already runs
     * onCreate and fills daoSession; only an existing instance without a session gets onCreate run
     * again.
     */
    public static DaoSession getDaoSession() {
        if (null == daoSession) {
            synchronized (TAG) {
                if (null == daoSession) {
                    ChatApplication app = getInstance();
                    if (null == daoSession) {
                        app.onCreate();
                    }
                }
            }
        }
        return daoSession;
    }

    /*****--- SOCKET ---*****/
    public boolean checkSocketConn() {
        // A false return means the request was not sent: the service start is only asked for, and
        // the caller's data is discarded.
        if (isSocketRunning) {
            return true;
        } else {
            Log.d("SocketService", "checkSocketConn: ----------111111111111111");
            Log.d(TAG, "checkSocketConn: ----------111111111111111");
            EventBus.getDefault().post(new ImEvent(4));
            Intent intent = new Intent(ApplicationUtils.getContext(), SocketService.class);
            ApplicationUtils.getContext().startService(intent);
            return false;
        }
    }

    /*****--- XMPP ---*****/
    public boolean checkXmppConn() {
        // Mirrors checkSocketConn for XMPP, posting ImEvent(6) and starting XmppService instead.
        if (isXmppRunning) {
            return true;
        } else {
            Log.d("SocketService", "checkXmppConn: ----------111111111111111");
            Log.d(TAG, "checkXmppConn: ----------111111111111111");
            EventBus.getDefault().post(new ImEvent(6));
            Intent intent = new Intent(ApplicationUtils.getContext(), XmppService.class);
            ApplicationUtils.getContext().startService(intent);
            return false;
        }
    }

    /*-----------app 登录出改变socket-xmpp状态----------*/
    public void socketRelese() {
        // The action string is the package name joined directly to "ACTION_SOCKET", and setPackage
        // limits delivery to receivers inside this app; type 0 is the release command.
        hasNoLogin = true;
        Intent intent = new Intent();
        intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
        intent.putExtra("KEY_ACTION_TYPE_SOCKET", 0);
        intent.setPackage(ApplicationUtils.getContext().getPackageName());
        ApplicationUtils.getContext().sendBroadcast(intent);
    }

    public void xmppRelese() {
        // Same release broadcast as socketRelese, sent on the XMPP action with
        // KEY_ACTION_TYPE_XMPP set to 0.
        hasNoLogin = true;
        Intent intent = new Intent();
        intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_XMPP");
        intent.putExtra("KEY_ACTION_TYPE_XMPP", 0);
        intent.setPackage(ApplicationUtils.getContext().getPackageName());
        ApplicationUtils.getContext().sendBroadcast(intent);
    }


    /**
     * Each socket request uses its own KEY_ACTION_TYPE_SOCKET value, from 0 to 19 across this
     * class, and its extra names, so a new request needs a value not used here and matching names
     * wherever ACTION_SOCKET is handled.
     */
    public void storeMessage(long destId, String content, int type) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 1);
            intent.putExtra("destId", destId);
            intent.putExtra("content", content);
            intent.putExtra("type", type);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void putSettingReq(int alertisopen, int vibrateisopen, int soundisopen) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 2);
            intent.putExtra("alertisopen", alertisopen);
            intent.putExtra("vibrateisopen", vibrateisopen);
            intent.putExtra("soundisopen", soundisopen);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void replyRobot(long id) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 3);
            intent.putExtra("id", id);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void getSettingReq() {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 4);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void sendVideoRequest(long messageid, int fromWhere, boolean isVoice) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 5);
            intent.putExtra("messageid", messageid);
            intent.putExtra("fromWhere", fromWhere);
            intent.putExtra("isVoice", isVoice);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Same broadcast as sendVideoRequest, but it tests isSocketRunning directly; when the socket
     * is down it also shows the socket-exception toast and skips checkSocketConn's logging.
     */
    public void sendVideoRequest2(long messageid, int fromWhere, boolean isVoice) {
        if (!isSocketRunning) {
            EventBus.getDefault().post(new ImEvent(4));
            Intent intent = new Intent(ApplicationUtils.getContext(), SocketService.class);
            ApplicationUtils.getContext().startService(intent);
            ToastUtil.showToast(R.string.im_socket_exception_tips);
        } else {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 5);
            intent.putExtra("messageid", messageid);
            intent.putExtra("fromWhere", fromWhere);
            intent.putExtra("isVoice", isVoice);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /**
     * 机器人通话
     */
    public void sendVideoRequestForRobot(long messageid, int fromWhere, boolean isVoice, String robotKey) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 6);
            intent.putExtra("messageid", messageid);
            intent.putExtra("fromWhere", fromWhere);
            intent.putExtra("isVoice", isVoice);
            intent.putExtra("robotKey", robotKey);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /**
     * With a gift found whose type equals AppStatus.giftType: quantity above 0 allows one to be
     * used; quantity 0 or less with the luck-gift or VIP-gift name shows a toast and sends
     * nothing; any other name is sent without touching the quantity. A gift not found or of
     * another type is sent unchecked.
     */
    public void sendGiftMessage(long toId, long giftId, int num, boolean isUserGift) {

        boolean decreaseQuantity = false;
        Gift giftWithIdToChange = GiftManager.getGiftManager(AppStatus.getIns()).getGiftWithIdToChange(giftId);
        if (giftWithIdToChange != null && AppStatus.giftType == giftWithIdToChange.getType()) {
            if (giftWithIdToChange.getQuantity() > 0) {
                decreaseQuantity = true;
            } else {
                if (ApplicationUtils.getString(R.string.luck_gift).equals(giftWithIdToChange.getName())) {
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.luck_gift_long));
                    return;
                } else if (ApplicationUtils.getString(R.string.vip_gift).equals(giftWithIdToChange.getName())) {
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.vip_gift_long));
                    return;
                }
            }
        }

        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 7);
            intent.putExtra("toId", toId);
            intent.putExtra("giftId", giftId);
            intent.putExtra("num", num);
            intent.putExtra("isUserGift", isUserGift);
            // Done only once the socket check has passed, so a dropped request does not use up the
            // gift; e.g. quantity 2 becomes 1 as the broadcast goes out.
            if (decreaseQuantity) {
                giftWithIdToChange.setQuantity(giftWithIdToChange.getQuantity() - 1);
            }
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /**
     * 朋友圈赠送礼物
     */
    public void sendGiftMessage(long toId, long giftId, int num, long momentId) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 8);
            intent.putExtra("toId", toId);
            intent.putExtra("giftId", giftId);
            intent.putExtra("num", num);
            intent.putExtra("momentId", momentId);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void sendVideoHangup(long friendId) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 9);
            intent.putExtra("friendId", friendId);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void sendRobotVideoInvite(long id, String robotkey) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 10);
            intent.putExtra("friendId", id);
            intent.putExtra("robotkey", robotkey);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void sendVideoHangupOrAccept(int handleType, long friendId) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 11);
            intent.putExtra("handleType", handleType);
            intent.putExtra("friendId", friendId);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void updateReadMessageReq(long toId, long messageId) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 12);
            intent.putExtra("toId", toId);
            intent.putExtra("messageId", messageId);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void setVideoChatComment(long chatRecordId, List<Long> tagIds) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 13);
            intent.putExtra("chatRecordId", chatRecordId);
            // putExtra needs a Serializable, so the list passed in must be of a class that
            // implements it, such as ArrayList, or this cast throws ClassCastException.
            intent.putExtra("tagIds", (Serializable) tagIds);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void sendFollowUserReq(long friendId) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 14);
            intent.putExtra("friendId", friendId);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void putUserLocationReq(double latitude, double longitude, String city, String province, String country) {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 15);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("city", city);
            intent.putExtra("province", province);
            intent.putExtra("country", country);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /*****--- XMPP ---*****/
    public void sendMessage(MessageBean messageBean) {
        // XMPP requests pass through checkXmppConn rather than the socket check and use
        // KEY_ACTION_TYPE_XMPP, where 1 carries a whole MessageBean.
        if (checkXmppConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_XMPP");
            intent.putExtra("KEY_ACTION_TYPE_XMPP", 1);
            intent.putExtra("messageBean", messageBean);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void decreaseFreeTextMessage() {
        if (checkSocketConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
            intent.putExtra("KEY_ACTION_TYPE_SOCKET", 19);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    public void loginAsync() {
        // Type 2 on the XMPP action, with no extras.
        if (checkXmppConn()) {
            Intent intent = new Intent();
            intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_XMPP");
            intent.putExtra("KEY_ACTION_TYPE_XMPP", 2);
            intent.setPackage(ApplicationUtils.getContext().getPackageName());
            ApplicationUtils.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Unlike most senders, this one, closeCall and sendOffLineMessage broadcast without a
     * connection check, so they go out even while the socket service is not running.
     */
    public void startCall(String userName, String userHead) {
        Intent intent = new Intent();
        intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
        intent.putExtra("KEY_ACTION_TYPE_SOCKET", 16);
        intent.putExtra("userName", userName);
        intent.putExtra("userHead", userHead);
        intent.setPackage(ApplicationUtils.getContext().getPackageName());
        ApplicationUtils.getContext().sendBroadcast(intent);
    }

    public void closeCall() {
        Intent intent = new Intent();
        intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
        intent.putExtra("KEY_ACTION_TYPE_SOCKET", 17);
        intent.setPackage(ApplicationUtils.getContext().getPackageName());
        ApplicationUtils.getContext().sendBroadcast(intent);
    }

    public void sendOffLineMessage(boolean batch, long min, long max, long virtualUserId, List<Long> ids) {
        Intent intent = new Intent();
        intent.setAction(ApplicationUtils.getContext().getPackageName() + "ACTION_SOCKET");
        intent.putExtra("KEY_ACTION_TYPE_SOCKET", 18);
        intent.putExtra("batch", batch);
        intent.putExtra("min", min);
        intent.putExtra("max", max);
        intent.putExtra("virtualUserId", virtualUserId);
        intent.putExtra("ids", (Serializable) ids);
        intent.setPackage(ApplicationUtils.getContext().getPackageName());
        ApplicationUtils.getContext().sendBroadcast(intent);
    }

    /*****---聊天消息状态检测---*****/
    private void initOverTimeTask() {
        // Each tick marks as status 2 every pending message whose time is at least 5000 ms old,
        // saves it, removes it and posts one MessageEvent(1) with all of them. With ticks 5 s
        // apart, a message added 1 s after a tick is under age at the next one (4000 ms) and fails
        // on the one after (9000 ms), so a failure lands between 5 and 10 s after sending.
        overtimeTask = new TimerTask() {
            @Override
            public void run() {
                List<MessageBean> updateMessage = new ArrayList<>();
                for (MessageBean msg : tempMessages) {
                    // msg.getTime() is compared with System.currentTimeMillis(), so it must hold
                    // epoch milliseconds for this age test to work.
                    if (System.currentTimeMillis() - msg.getTime() >= OVERTIME) {
                        msg.setSendStatus(2);
                        getDaoSession().getMessageBeanDao().update(msg);
                        updateMessage.add(msg);
                        tempMessages.remove(msg);
                    }
                }
                if (updateMessage.size() > 0)
                    EventBus.getDefault().post(new MessageEvent(1, updateMessage));
            }
        };
        overtimeTimer = new Timer();
        // Timer runs the task on its own background thread, so these database updates and event
        // posts happen off the main thread.
        overtimeTimer.schedule(overtimeTask, OVERTIME, OVERTIME);
    }

    //发送聊天消息回执
    public void receiveSendMessageData(OTOMsgProto.SendMessageResp ackData) {
        List<MessageBean> updateMessage = new ArrayList<>();
        for (MessageBean msg : tempMessages) {
            if (Long.parseLong(msg.getMessageId()) == ackData.getSendtime()) {
                msg.setSendStatus(1);
                msg.setMessageId(ackData.getMessage().getId() + "");
                getDaoSession().getMessageBeanDao().update(msg);
                updateMessage.add(msg);
                tempMessages.remove(msg);
            }
        }
        if (updateMessage.size() > 0)
            EventBus.getDefault().post(new MessageEvent(1, updateMessage));
    }

    /**
     * Messages added here are the ones the timer can fail and receiveSendMessageData can match.
     */
    public static void addChatMessage(MessageBean messageBean) {
        tempMessages.add(messageBean);
        Log.d(TAG, "addChatMessage: 消息添加到临时列表 "+tempMessages.size());
    }

    /**
     * Drops a message from tracking without changing its status or its stored row.
     */
    public static void removeMessage(MessageBean messageBean) {
        tempMessages.remove(messageBean);
    }

    //消息回执
    public static void chatMessageSuccess(MessageBean messageBean) {
        tempMessages.remove(messageBean);
        messageBean.setSendStatus(1);
        EventBus.getDefault().post(new MessageEvent(5, messageBean));
        getDaoSession().getMessageBeanDao().update(messageBean);
    }

    /**
     * Same steps as chatMessageSuccess but with status 2, the value the timer sets on timeout.
     */
    public static void chatMessageFail(MessageBean messageBean) {
        tempMessages.remove(messageBean);
        messageBean.setSendStatus(2);
        EventBus.getDefault().post(new MessageEvent(5, messageBean));
        getDaoSession().getMessageBeanDao().update(messageBean);
    }

}
