/*
 * Routes each incoming socket frame by message ID: the payload is parsed as the matching protobuf
 * type and becomes EventBus posts, writes to shared AppStatus fields (coin balance, level, alert
 * flags, free text count) and saved chat rows. saveMessage is the common sink for every stored
 * row. It writes the MessageBean through the DAO, bumps unread counters on the contact rows "1"
 * and "0", then fetches the peer's profile over HTTP or writes contact info directly. Call
 * outcomes go through the video helpers, which build a MessageBean with setupVideoMessage first.
 * Gifts of type 2 or 3 wait for an image download, then show in the one shared
 * BifGiftDialogFragment, which queues later gifts while it is showing.
 */
package com.zennolio.usee.module_work.socket;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.google.gson.Gson;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.MessageEvent;
import com.zennolio.usee.module_work.Event.ShowSystemMessageEvent;
import com.zennolio.usee.module_work.Event.UpdateMaxReadMessageEvent;
import com.zennolio.usee.module_work.Event.WhereVideoDialResp;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.GsonEntity.OffLineGiftMessageBean;
import com.zennolio.usee.module_work.GsonEntity.UserbasicEntity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.CocosGiftInfoBean;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.fragment.BifGiftDialogFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.manager.LogManagerUtil;
import com.zennolio.usee.module_work.utils.GlideDownloadUtils;
import com.zennolio.usee.module_work.view.BigGifPopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps state across calls: the shared big-gift dialog, and the formId/toId fields that
 * videoCancel writes. Each call to onReceiveMessage therefore works on the same instance that
 * getIns returns.
 */
public class SocketResonse {

    /**
     * Only videoCancel writes these two fields. videoReject, videoCancel2 and videoCancel3 declare
     * locals with the same names, which hide these fields inside those methods.
     */
    private String formId;
    private String toId;
    private static final String TAG = SocketResonse.class.getSimpleName();

    /**
     * Lazy holder idiom: the JVM creates Holder.ins only when getIns first touches Holder, and
     * class initialisation guarantees that one instance is built even if several threads call this
     * at once.
     */
    public static SocketResonse getIns() {
        return SocketResonse.Holder.ins;
    }

    private static class Holder {
        private static final SocketResonse ins = new SocketResonse();
    }

    /**
     * Private, so getIns is the only way to get an instance.
     */
    private SocketResonse() {
    }

    /**
     * socket数据回调处理
     *
     * @param msgID
     * @param bufferIn
     * @param fromWhere
     */
    public void onReceiveMessage(int msgID, byte[] bufferIn, int fromWhere) {
        Log.i(TAG, "onReceiveMessage: " + msgID);
        // Each case parses its own proto type from bufferIn. Any exception inside a case is caught
        // and ignored, so a bad payload drops just that message and nothing is logged. In 32005 a
        // failing offline message is logged and skipped, and the rest of the batch goes on.
        switch (msgID) {
            // Acknowledgement for a message this client sent. The parsed response goes to
            // ChatApplication.receiveSendMessageData, and nothing is saved here.
            case ProtoDef.SendMessageResp_ID:
                try {
                    DebugLog.e(TAG, "消息发送成功  返回");
                    OTOMsgProto.SendMessageResp resp = OTOMsgProto.SendMessageResp.parseFrom(bufferIn);
                    Log.d(TAG, "work: messageid" + resp.getSendtime());
                    ChatApplication.getInstance().receiveSendMessageData(resp);
                } catch (Exception e) {
                }
                break;
            // 发音视频请求 回调
            case ProtoDef.VideoDialResp_ID:
                try {
                    OTOMsgProto.VideoDialResp video = OTOMsgProto.VideoDialResp.parseFrom(bufferIn);

                    EventBus.getDefault().post(new WhereVideoDialResp(video, fromWhere));

                } catch (Exception e) {
                }
                break;
            // The raw response is posted first. videoReject then decides from the channel name
            // whether to store a call record.
            case ProtoDef.VideoDialHandleResp_ID:
                try {
                    OTOMsgProto.VideoDialHandleResp video = OTOMsgProto.VideoDialHandleResp.parseFrom(bufferIn);
                    DebugLog.d("SocketService", "=======20004:" + video.toString());
                    EventBus.getDefault().post(video);
                    videoReject(video);
                } catch (Exception e) {
                }
                break;
            case ProtoDef.VideoHangupResp_ID:
                try {
                    OTOMsgProto.VideoHangupResp video = OTOMsgProto.VideoHangupResp.parseFrom(bufferIn);
                    // Only a hangup response that carries a non-zero error code is posted and
                    // recorded. A response with code 0 produces no event and no row.
                    if (video.getErr() != null && video.getErr().getCode() != 0) {
                        EventBus.getDefault().post(video);
                        // Stores a 202 row with the own user as sender; see videoCancel3.
                        videoCancel3(video);
                    }
                } catch (Exception e) {
                }
                break;
            // 发送礼物回调
            case ProtoDef.SendGiftResp_ID:
                try {
                    OTOMsgProto.SendGiftResp resp = OTOMsgProto.SendGiftResp.parseFrom(bufferIn);
                    // Looked up in GiftManager's local gift list by the response's gift id. Its
                    // type chooses whether the full-screen gift animation runs.
                    Gift bebean = GiftManager.getGiftManager(AppStatus.getIns()).getGiftById(resp.getGiftId());
                    if (resp.getErr().getCode() == 0) {
                        MessageBean messageBean = new MessageBean(resp);
                        saveMessage(messageBean, false);
                        //更新金币
                        if (!resp.getIsUserGift()) {
                            AppStatus.ownUserInfo.userCash = resp.getCoin();
                        }
                        EventBus.getDefault().post(resp);
                        // Types 2 and 3 are animated through the dialog after GlideDownloadUtils
                        // has fetched both avatars. A new dialog is built when none exists or the
                        // current one is not showing; a showing dialog is kept so the callback can
                        // queue onto it.
                        if (bebean.getType() == 2 || bebean.getType() == 3) {
                            if (mBigGiftDialog == null || !mBigGiftDialog.isShow()) {
                                mBigGiftDialog = new BifGiftDialogFragment();
                            }
                            GlideDownloadUtils.getInstance().downloadFromIcon(new CocosGiftInfoBean((int) bebean.getId(),
                                    resp.getSrcUser().getSmallImage(), resp.getDestUser().getSmallImage()), new GlideDownloadUtils.DownloadListener() {
                                @Override
                                public void ImageFileListener(CocosGiftInfoBean bean) {
                                    // Runs once the download reports back. If the dialog is still
                                    // not showing, the gift is added and the dialog shown; if it
                                    // is, addOrder queues the gift behind the current one.
                                    if (!mBigGiftDialog.isShow()) {
                                        mBigGiftDialog.addGiftList(bean);
                                        mBigGiftDialog.showDialogFragment("sendGiftMessage");
                                    } else {
                                        mBigGiftDialog.addOrder(bean);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // Follow and unfollow results are only parsed and posted; their listeners decide what
            // to do with them.
            case ProtoDef.FollowUserResp_ID:
                OTOMsgProto.FollowUserResp resp;
                try {
                    resp = OTOMsgProto.FollowUserResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(resp);
                } catch (Exception e) {

                }
                break;
            case ProtoDef.UnFollowUserResp_ID:
                OTOMsgProto.UnFollowUserResp unResp;
                try {
                    unResp = OTOMsgProto.UnFollowUserResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(unResp);
                } catch (Exception e) {
                }
                break;
            case ProtoDef.GETSETTINGRESP_ID:
                OTOMsgProto.GetSettingResp getSettingResp;
                try {
                    //从服务器获取通知是否开启的标志
                    getSettingResp = OTOMsgProto.GetSettingResp.parseFrom(bufferIn);
                    OTOMsgProto.PlainMsg errormsg = getSettingResp.getErr();
                    // The settings are applied only when the error is absent or has code 0. On a
                    // server error all three AppStatus flags keep their previous values.
                    if (errormsg == null || errormsg.getCode() == 0) {
                        AppStatus.ALERTISOPEN = getSettingResp.getNotice();
                        // Read crosswise, as SocketService.putSettingReq stores them: ring holds
                        // the vibrate flag and vibrate the sound flag.
                        AppStatus.VIBRATEISOPEN = getSettingResp.getRing();
                        AppStatus.SOUNDISOPEN = getSettingResp.getVibrate();
                    }
                } catch (Exception e) {
                }
                break;
            // After posting the result, the settings are requested again when a ChatApplication
            // instance exists, so the AppStatus flags can be read back from the server's reply.
            case ProtoDef.PUTSETTINGRESP_ID:
                OTOMsgProto.PutSettingResp putSettingResp;
                try {
                    putSettingResp = OTOMsgProto.PutSettingResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(putSettingResp);
                    if (ChatApplication.getInstance() != null) {
                        ChatApplication.getInstance().getSettingReq();
                    }
                } catch (Exception e) {
                }
                break;
            case ProtoDef.VideoHangupMsg_ID:
                try {
                    // The payload is parsed twice: once for the EventBus post and once for the
                    // MessageBean that gets saved.
                    EventBus.getDefault().post(OTOMsgProto.VideoHangupMsg.parseFrom(bufferIn));
                    OTOMsgProto.VideoHangupMsg chat = OTOMsgProto.VideoHangupMsg.parseFrom(bufferIn);
                    DebugLog.d("SocketService", "30005===============status" + chat.getStatus() + "=====" + chat.toString());
                    MessageBean messageBean = new MessageBean(chat);
                    saveMessage(messageBean, false);
                } catch (Exception e) {
                }
                break;
            // Posted first, then videoCancel2 saves the call record unconditionally, with the
            // message's status as its content type.
            case ProtoDef.VideoDialHandleMsg_ID:
                try {
                    OTOMsgProto.VideoDialHandleMsg chat = OTOMsgProto.VideoDialHandleMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(chat);
                    DebugLog.e(TAG, "视频请求超时");
                    DebugLog.d("SocketService", "30004====================" + chat.toString());
                    videoCancel2(chat);
                } catch (Exception e) {
                }
                break;
            // 收到邀请回调
            case ProtoDef.VideoDialMsg_ID:
                try {
                    OTOMsgProto.VideoDialMsg videochat = OTOMsgProto.VideoDialMsg.parseFrom(bufferIn);
                    DebugLog.d("SocketService", " 30003=======status:" + videochat.getStatus() + "======" + videochat.toString());
                    EventBus.getDefault().post(videochat);
                    videoCancel(videochat);
                } catch (Exception e) {
                }
                break;
            // 收到礼物
            case ProtoDef.SendGiftMsg_ID:
                try {
                    OTOMsgProto.SendGiftMsg sendGiftMsg = OTOMsgProto.SendGiftMsg.parseFrom(bufferIn);
                    Gift gift = GiftManager.getGiftManager(AppStatus.getIns()).getGiftById(sendGiftMsg.getGiftId());
                    ChatApplication.getInstance().sendOffLineMessage(false, 0L, 0L, sendGiftMsg.getDestUser().getId(),
                            Arrays.asList(new Long[]{sendGiftMsg.getMessageId()}));
                    // Only type 1 gifts are posted as raw events. Types 2 and 3 take the dialog
                    // path below instead.
                    if (gift.getType() == 1) {
                        EventBus.getDefault().post(sendGiftMsg);
                    }
                    MessageBean messageBean = new MessageBean(sendGiftMsg);
                    saveMessage(messageBean, true);
                    // The balance is replaced only when the gift brings income. For example,
                    // income 0 leaves userCash as it was even if coin differs.
                    if (sendGiftMsg.getIncome() > 0) {
                        AppStatus.ownUserInfo.userCash = sendGiftMsg.getCoin();
                    }
                    if (gift.getType() == 2 || gift.getType() == 3) {
                        if (mBigGiftDialog == null || !mBigGiftDialog.isShow()) {
                            mBigGiftDialog = new BifGiftDialogFragment();
                        }
                        GlideDownloadUtils.getInstance().downloadFromIcon(new CocosGiftInfoBean((int) gift.getId(),
                                sendGiftMsg.getSrcUser().getSmallImage(), sendGiftMsg.getDestUser().getSmallImage()), new GlideDownloadUtils.DownloadListener() {
                            @Override
                            public void ImageFileListener(CocosGiftInfoBean bean) {
                                if (!mBigGiftDialog.isShow()) {
                                    mBigGiftDialog.addGiftList(bean);
                                    mBigGiftDialog.showDialogFragment("getGiftMessage");
                                } else {
                                    mBigGiftDialog.addOrder(bean);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
                break;
            // 服务器返回消息
            case ProtoDef.MessageResp_ID:
                try {
                    OTOMsgProto.Message mess = OTOMsgProto.Message.parseFrom(bufferIn);
                    DebugLog.e(TAG, "收到服务器返回消息");
                    AppStatus.virtualSrcId = mess.getDestId();
                    DebugLog.e(TAG, "收到服务器返回消息：" + AppStatus.virtualSrcId);
                    // A duplicate-login message logs the user out, but there is no break, so the
                    // message still goes through the steps below.
                    if (mess.getType() == MessageBean.CONTENT_TYPE_USER_DUPLOGIN) {
                        LogManagerUtil.getLogOutManager().doLogOut(ApplicationUtils.getContext());
                    }
                    // Prize messages whose type lies in the prize range refresh the coin balance
                    // over HTTP and reload gift info.
                    if (mess.getType() >= MessageBean.MESSAGE_TYPE_SYS_PRIZE_COIN && mess.getType() <= MessageBean.MESSAGE_TYPE_SYS_PRIZE_USERGIFT) {
                        getcoinResidue();
                        LogManagerUtil.getLogOutManager().initGiftInfo();
                    }
                    DebugLog.d("SocketService", "30002====================" + mess.toString());
                    MessageBean chatMessage = new MessageBean(mess);
                    // With the robot filter on, tag-2 messages leave the switch here and are not
                    // saved. The virtualSrcId update above has already happened.
                    if (AppStatus.isFilterRobot && chatMessage.getTag() == 2) {
                        break;
                    }
                    // Only system messages (source id 0) or tag-2 messages are saved here. For
                    // example, srcId 0 is saved; srcId 5 with tag 0 is not saved; tag 2 is saved
                    // only while isFilterRobot is false.
                    if (mess.getSrcId() == 0 || chatMessage.getTag() == 2) {
                        saveMessage(chatMessage, true);
                    }
                } catch (Exception e) {
                }
                break;
            case ProtoDef.CoinLackMsg_ID:
                try {
                    EventBus.getDefault().post(OTOMsgProto.CoinLackMsg.parseFrom(bufferIn));
                    DebugLog.e(TAG, "余额不足");
                } catch (Exception e) {
                }
                break;
            // 视频消耗金币
            case ProtoDef.VideoTickConsumeMsg:
                try {
                    OTOMsgProto.VideoTickConsumeMsg mess = OTOMsgProto.VideoTickConsumeMsg.parseFrom(bufferIn);
                    AppStatus.ownUserInfo.userCash = mess.getCoin();
                } catch (Exception e) {
                }
                break;
            // 视频获取金币
            case ProtoDef.VideoTickRevenueMsg:
                try {
                    OTOMsgProto.VideoTickRevenueMsg mess = OTOMsgProto.VideoTickRevenueMsg.parseFrom(bufferIn);
                    AppStatus.ownUserInfo.userCash = mess.getCoin();
                } catch (Exception e) {
                }
                break;
            // 重连成功后返回信息
            case ProtoDef.UserReconnectMsg_ID:
                try {
                    EventBus.getDefault().post(OTOMsgProto.UserReconnectMsg.parseFrom(bufferIn));
                } catch (Exception e) {
                }
                break;
            // 等级提升后服务器返回信息
            case ProtoDef.LEVELUPMSG_ID:
                try {
                    OTOMsgProto.LevelUpMsg mess = OTOMsgProto.LevelUpMsg.parseFrom(bufferIn);
                    AppStatus.ownUserInfo.setBaseLevel(mess.getLevel());
                } catch (Exception e) {
                }
                break;
            // 用户封禁
            case ProtoDef.UserBannedMsg_ID:
                try {
                    OTOMsgProto.UserBannedMsg resp_back = OTOMsgProto.UserBannedMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(resp_back);
                } catch (Exception e) {
                }
                break;
            case ProtoDef.UserForceHungupMsg_ID:
                try {
                    OTOMsgProto.UserForceHungupMsg resp_back = OTOMsgProto.UserForceHungupMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(resp_back);
                } catch (Exception e) {
                }
                break;
            // The store acknowledgement is only logged. Both the success path and the catch leave
            // the switch.
            case ProtoDef.STOREMESSAGERESP_ID:
                // 发送的消息，转发到自己服务器
                OTOMsgProto.StoreMessageResp deleteResp;
                try {
                    deleteResp = OTOMsgProto.StoreMessageResp.parseFrom(bufferIn);
                    DebugLog.e(TAG, "发送的消息，转发到自己服务器" + deleteResp.toString());
                } catch (Exception e) {
                    break;
                }
                break;
            // Batch of messages delivered while offline. Every message id is collected whatever
            // its type. Only type 100 rows are saved and read as gift JSON. The whole batch is
            // acknowledged once, at the last index.
            case ProtoDef.OfflineMsg:
                try {
                    OTOMsgProto.OfflineMsg sendGiftMessageResp = OTOMsgProto.OfflineMsg.parseFrom(bufferIn);
                    Log.i(TAG, "onReceiveMessage: " + sendGiftMessageResp.toString());
                    List<Long> ids = new ArrayList<>();
                    List<OTOMsgProto.Message> messages = sendGiftMessageResp.getMessagesList();
                    ArrayList<CocosGiftInfoBean> mOffLineGiftMessage = new ArrayList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        OTOMsgProto.Message offMessage = messages.get(i);
                        ids.add(offMessage.getId());
                        try {
                        // Type 100 content is parsed by Gson into OffLineGiftMessageBean. A parse
                        // failure only skips this message, and its id still counts toward the
                        // acknowledgement.
                        if (offMessage.getType() == 100) {
                            MessageBean messageBean = new MessageBean(offMessage);
                            saveMessage(messageBean, true);
                            OffLineGiftMessageBean ms = new Gson().fromJson(offMessage.getContent(), OffLineGiftMessageBean.class);
                            if (ms.getGiftType() == 2 || ms.getGiftType() == 3) {
                                // The sender's contact row is fetched, or created, to supply the
                                // sender's avatar. The own user's head image serves as the
                                // receiver's avatar.
                                ContactBean contactBean = ChatDBUtil.getorNewContactById("" + offMessage.getSrcId());
                                mOffLineGiftMessage.add(new CocosGiftInfoBean(ms.getGiftId(), offMessage.getSrcId(), offMessage.getDestId(),
                                        contactBean.getHeadImg(), AppStatus.ownUserInfo.getHeadImage()));
                            }
                        }
                        } catch (Exception e) {
                            Log.e(TAG, "offline message " + offMessage.getId() + " failed", e);
                        }
                        // Checked on the last index, so an empty list never reaches
                        // Collections.min or max, which would throw on an empty collection, and no
                        // acknowledgement is sent. For ids [12, 9, 15] the call gets true, 9, 15;
                        // for a single id [7] it gets false, 7, 7.
                        if (i == messages.size() - 1) { //最后一条信息
                            ChatApplication.getInstance().sendOffLineMessage(
                                    ids.size() > 1,
                                    Collections.min(ids),
                                    Collections.max(ids),
                                    sendGiftMessageResp.getUserId(),
                                    ids);//离线消息接收后手动发送确认
                            // Downloads start only after the acknowledgement, one per collected
                            // big gift. Each finished download shows the gift or queues it on the
                            // shared dialog.
                            for (CocosGiftInfoBean offLineGiftMessageBean : mOffLineGiftMessage) {
                                GlideDownloadUtils.getInstance().downloadFromIcon(offLineGiftMessageBean, new GlideDownloadUtils.DownloadListener() {
                                    @Override
                                    public void ImageFileListener(CocosGiftInfoBean bean) {
                                        // Unlike the live gift paths, here the dialog is created
                                        // only when it is null. An existing dialog that is not
                                        // showing is reused instead of replaced.
                                        if (mBigGiftDialog == null) {
                                            mBigGiftDialog = new BifGiftDialogFragment();
                                        }
                                        if (!mBigGiftDialog.isShow()) {
                                            mBigGiftDialog.addGiftList(bean);
                                            mBigGiftDialog.showDialogFragment("offLine");
                                        } else {
                                            mBigGiftDialog.addOrder(bean);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // 上传位置回调
            case ProtoDef.PutUserLocationResp_ID:
                OTOMsgProto.PutUserLocationResp putUserLocationResp;
                try {
                    putUserLocationResp = OTOMsgProto.PutUserLocationResp.parseFrom(bufferIn);
                    setLocationStaus(putUserLocationResp);
                    EventBus.getDefault().post(putUserLocationResp);
                } catch (Exception e) {
                }
                break;
            case ProtoDef.ROBOT_VIDEO_INVITE:
                try {
                    // The filter is checked before parsing. While isFilterRobot is true, the break
                    // leaves the switch and nothing is parsed or posted.
                    if (AppStatus.isFilterRobot) break;
                    OTOMsgProto.RobotVideoInviteMsg robotVideoInviteMsg = OTOMsgProto.RobotVideoInviteMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(robotVideoInviteMsg);
                    DebugLog.d("SocketService", "31005====================" + robotVideoInviteMsg.toString());

                } catch (Exception e) {
                }
                break;
            // The response is posted and logged, then passed to robotVideo.
            case ProtoDef.RobotVideoInviteHandleResp_ID:
                try {
                    OTOMsgProto.RobotVideoInviteHandleResp robotVideoInviteHandleResp = OTOMsgProto.RobotVideoInviteHandleResp.parseFrom(bufferIn);
                    EventBus.getDefault().post(robotVideoInviteHandleResp);
                    DebugLog.e("机器人消息，拒绝的响应///");
                    DebugLog.d("SocketService", "20014====================" + robotVideoInviteHandleResp.toString());
                    robotVideo(robotVideoInviteHandleResp);
                } catch (Exception e) {
                }
                break;
            case ProtoDef.ROBOT_VIDEO_INVITE_ANCHOR:
                try {
                    if (AppStatus.isFilterRobot) break;
                    OTOMsgProto.RobotVideoDialMsg robotVideoDialMsg = OTOMsgProto.RobotVideoDialMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(robotVideoDialMsg);
                    DebugLog.d("SocketService", "31006====================" + robotVideoDialMsg.toString());
                } catch (Exception e) {
                }
                break;
            case ProtoDef.ROBOT_VIDEO_INVITE_CANCEL:
                try {
                    OTOMsgProto.RobotVideoCancellMsg robotVideoCancellMsg = OTOMsgProto.RobotVideoCancellMsg.parseFrom(bufferIn);
                    DebugLog.d("SocketService", "31007====================" + robotVideoCancellMsg.toString());
                    EventBus.getDefault().post(robotVideoCancellMsg);

                } catch (Exception e) {
                }
                break;
            // Broadcasts are shown only when the own user is neither sender nor receiver. The own
            // user's gifts already pass through the SendGiftResp and SendGiftMsg cases.
            case ProtoDef.SEND_GIFT_BROADCAST_ID:
                try {
                    OTOMsgProto.SendGiftBroadCastMsg sendGiftBroadCastMsg = OTOMsgProto.SendGiftBroadCastMsg.parseFrom(bufferIn);
                    Log.i(TAG, "onReceiveMessage: " + sendGiftBroadCastMsg.toString());
                    if (sendGiftBroadCastMsg.getSrcUser().getId() != AppStatus.ownUserInfo.getUserId() &&
                            sendGiftBroadCastMsg.getDestUser().getId() != AppStatus.ownUserInfo.getUserId()) {
                        Gift giftById = GiftManager.getGiftManager(AppStatus.getIns()).getGiftById(sendGiftBroadCastMsg.getGiftId());
                        String giftName = giftById.getName();
                        // The banner is built from the two nicknames, the gift name taken from the
                        // local gift list, and the quantity. It goes out as an EventBus post.
                        BigGifPopView.BigGifInfoBean bigGifInfoBean = new BigGifPopView.BigGifInfoBean(sendGiftBroadCastMsg.getSrcUser().getNickName(),
                                sendGiftBroadCastMsg.getDestUser().getNickName(), giftName, sendGiftBroadCastMsg.getQuantity());
                        EventBus.getDefault().post(bigGifInfoBean);
                    }

                } catch (Exception e) {
                }
                break;
            case ProtoDef.UserFollowMsg_ID:
                try {
                    OTOMsgProto.UserFollowMsg userFollowMsg = OTOMsgProto.UserFollowMsg.parseFrom(bufferIn);
                    EventBus.getDefault().post(userFollowMsg);
                } catch (Exception e) {
                }
                break;

            // 消耗免费消息数量
            case ProtoDef.DECREASEFREETEXTRESP_ID:
                OTOMsgProto.DecreaseFreeTextResp decreaseFreeTextResp;
                try {
                    decreaseFreeTextResp = OTOMsgProto.DecreaseFreeTextResp.parseFrom(bufferIn);
                    AppStatus.freeTextMessageCount = decreaseFreeTextResp.getCount();
                    DebugLog.e(TAG, "剩余免费消息数量:" + AppStatus.freeTextMessageCount);
                } catch (Exception e) {
                }
                break;

            // Of the IDs without a case, only 3 is handled: it is parsed as PlainMsg and its text
            // logged. Every other unknown ID is dropped silently.
            default:
                try {
                    if (msgID == 3) {//普通文本回调
                        OTOMsgProto.PlainMsg resp_test = OTOMsgProto.PlainMsg.parseFrom(bufferIn);
                        DebugLog.e(TAG, "收到服务器返回消息:======>消息内容：=" + resp_test.getMsg());
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 获取剩余金币
     */
    private void getcoinResidue() {
        // Asynchronous GET of the remaining coins. The balance is set only when the body's code is
        // 200; any other code leaves it as it was.
        RequestParam requestParam = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (respone.getCode() == 200) {
                    long money = respone.getData().getCoin();
                    AppStatus.ownUserInfo.setUserCash(money);
                }
            }
        });
    }


    /**
     * Shared by every gift path and by their download callbacks. It is created lazily and queues
     * gifts through addOrder while it is showing.
     */
    private BifGiftDialogFragment mBigGiftDialog = null;

    /**
     * 根据上传位置的结果设置位置状态
     */
    private void setLocationStaus(OTOMsgProto.PutUserLocationResp putUserLocationResp) {
        // Success means the error is absent or has code 0. Any other code sets ISLOCATION to
        // false.
        OTOMsgProto.PlainMsg resp = putUserLocationResp.getErr();
        if (resp == null || resp.getCode() == 0) {
            ChatApplication.ISLOCATION = true;
            DebugLog.e(TAG, "位置信息上传socket成功");
        } else {
            ChatApplication.ISLOCATION = false;
            DebugLog.e(TAG, "位置信息上传socket失败");
        }
    }

    /**
     * Marks the row with send status 1 and stores it. It then finds the other party: the receiver
     * when the sender is the own user, otherwise the sender. A time of 0 is replaced with the
     * current clock, so rows always carry a time.
     */
    private void saveMessage(MessageBean messageBean, boolean isNeedChange) {
        messageBean.setSendStatus(1);
        if (messageBean.getTime() == 0) {
            messageBean.setTime(System.currentTimeMillis());
        }
        ChatApplication.getDaoSession().getMessageBeanDao().save(messageBean);
        String contanctId;
        if (messageBean.getFormId().equals("" + AppStatus.ownUserInfo.getUserId())) {
            contanctId = "" + messageBean.getToId();
        } else {
            contanctId = "" + messageBean.getFormId();
        }
        int contentType = messageBean.getContentType();
        //关于动态
        if (contentType >= MessageBean.MESSAGE_TYPE_SYS_SBS_THUMBUP && contentType <= MessageBean.MESSAGE_TYPE_SYS_SECRET_ANSWER) {
            ContactBean contactBean_dynamic = ChatDBUtil.getorNewContactById("1");
            contactBean_dynamic.setUnReadDynamicMessageCount(contactBean_dynamic.getUnReadDynamicMessageCount() + 1);
            ChatApplication.getDaoSession().getContactBeanDao().update(contactBean_dynamic);
            EventBus.getDefault().post(new MessageEvent(0, messageBean));
        }

        // && binds tighter than ||, so this returns when the other party is "0" and the type is
        // below CONTENT_TYPE_SYS, or when the type is above the prize range for any party. In
        // either case the row is saved but no contact is touched.
        if (contanctId.equals("0") && contentType < MessageBean.CONTENT_TYPE_SYS || contentType > MessageBean.MESSAGE_TYPE_SYS_PRIZE_USERGIFT) {
            return;
        }
        // System and prize types raise contact "0"'s unread count. They also post a MessageEvent
        // and a ShowSystemMessageEvent carrying the message text.
        if (contentType >= MessageBean.CONTENT_TYPE_SYS && contentType <= MessageBean.MESSAGE_TYPE_SYS_PRIZE_USERGIFT) {
            ContactBean contactBean = ChatDBUtil.getorNewContactById("0");
            contactBean.setUnReadMessageCount(contactBean.getUnReadMessageCount() + 1);
            ChatApplication.getDaoSession().getContactBeanDao().update(contactBean);
            EventBus.getDefault().post(new MessageEvent(0, messageBean));
            EventBus.getDefault().post(new ShowSystemMessageEvent(messageBean.getContent()));
        }
        // A contact without a head image is filled in over HTTP first and saved from the callback.
        // One that already has a head image is saved at once.
        final ContactBean contact_userInfo = ChatDBUtil.getorNewContactById(contanctId);
        if (contact_userInfo == null || TextUtils.isEmpty(contact_userInfo.getHeadImg())) {
            getApiUserbasic(contact_userInfo, messageBean);
        } else {
            saveContactInfo(contact_userInfo, messageBean);
        }
    }

    /**
     * Parses the contact's user id with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException before any request is sent.
     */
    private void getApiUserbasic(final ContactBean contactBean, final MessageBean messageBean) {
        RequestParam requestParam = new RequestParam(HttpAPI.getApiUserbasic(Integer.valueOf(contactBean.getUserId())));
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserbasicEntity>() {
            @Override
            public void onSuccess(UserbasicEntity respone) {
                // Needs both code 200 and a data body. The nickname, small image, anchor flag and
                // voice flag are copied into the same ContactBean before it is saved.
                if (respone.getCode() == 200 && respone.getData() != null) {
                    contactBean.setNickName(respone.getData().getNickName());
                    contactBean.setHeadImg(respone.getData().getSmallImage());
                    contactBean.setIsAnchor(respone.getData().isAnchor());
                    contactBean.setIsOpenVoice(respone.getData().isVoiceChatOpen());
                    saveContactInfo(contactBean, messageBean);
                } else {
                    Log.e("DBUtil", "获取用户基本信息失败：code:");
                    // On a bad reply the contact row is deleted only if it still lacks a head
                    // image or a nickname. A contact that already has both is kept.
                    if (TextUtils.isEmpty(contactBean.getHeadImg()) || TextUtils.isEmpty(contactBean.getNickName())) {
                        Log.e("DBUtil", "当前联系人" + contactBean.getUserId() + "请求信息失败，删除联系人信息");
                        ChatApplication.getDaoSession().getContactBeanDao().delete(contactBean);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("DBUtil", "获取用户基本信息失败：" + error);
                // Failure path: the same delete rule as a bad reply, then the default JsonCallback
                // failure handling.
                if (TextUtils.isEmpty(contactBean.getHeadImg()) || TextUtils.isEmpty(contactBean.getNickName())) {
                    Log.e("DBUtil", "当前联系人" + contactBean.getUserId() + "请求信息失败，删除联系人信息");
                    ChatApplication.getDaoSession().getContactBeanDao().delete(contactBean);
                }
                super.onFailure(error);
            }
        });
    }

    private void saveContactInfo(ContactBean contactBean, MessageBean messageBean) {
        // Passes true as the third argument on every contact save from this class.
        ChatDBUtil.saveContactInfo(contactBean, messageBean, true);
    }

    private void robotVideo(OTOMsgProto.RobotVideoInviteHandleResp video) {
    }

    /**
     * Always records a content type 202 row sent by the own user to the hangup's destination user,
     * with isSend fixed to true.
     */
    private void videoCancel3(OTOMsgProto.VideoHangupResp videoDialMsg) {
        String toId;
        String formId;
        boolean isSend = true;

        toId = "" + videoDialMsg.getDestUser().getId();
        formId = "" + AppStatus.ownUserInfo.getUserId();

        MessageBean messageBean = setupVideoMessage(videoDialMsg.getIsVoice(), isSend, toId, formId, 202,
                videoDialMsg.getMessageId() + "", videoDialMsg.getCreateTime());
        saveMessage(messageBean, false);
    }

    /**
     * Direction comes from AppStatus.isRequestVideo, not from the message. If it is true, the row
     * goes from the own user to the destination user; otherwise it goes from the source user to
     * the own user. isSend is still worked out by comparing the source id with the own id.
     */
    private void videoCancel(OTOMsgProto.VideoDialMsg videoDialMsg) {
        if (videoDialMsg.getStatus() == 202 || videoDialMsg.getStatus() == 205 || videoDialMsg.getStatus() == 203) {
            boolean isSend = videoDialMsg.getSrcUser().getId() == AppStatus.ownUserInfo.getUserId();
            if (AppStatus.isRequestVideo) {
                toId = "" + videoDialMsg.getDestUser().getId();
                formId = "" + AppStatus.ownUserInfo.getUserId();
            } else {
                toId = "" + AppStatus.ownUserInfo.getUserId();
                formId = "" + videoDialMsg.getSrcUser().getId();
            }
            MessageBean messageBean = setupVideoMessage(videoDialMsg.getIsVoice(), isSend, toId, formId, videoDialMsg.getStatus(),
                    videoDialMsg.getMessageId() + "", videoDialMsg.getCreateTime());

            saveMessage(messageBean, false);

        }
        // Posted for every status, so the read marker moves even when no row was stored.
        EventBus.getDefault().post(new UpdateMaxReadMessageEvent(videoDialMsg.getMessageId(), videoDialMsg.getSrcUser().getId(), videoDialMsg.getDestUser().getId()));
    }

    private void videoReject(OTOMsgProto.VideoDialHandleResp videoDialHandleResp) {
        // A row with content type 205 is stored only when the response has an empty channel name.
        // It runs from the source user to the own user.
        if (TextUtils.isEmpty(videoDialHandleResp.getChannelName())) {
            boolean isSend = videoDialHandleResp.getSrcUser().getId() == AppStatus.ownUserInfo.getUserId();
            String toId = "" + AppStatus.ownUserInfo.getUserId();
            String formId = "" + videoDialHandleResp.getSrcUser().getId();
            MessageBean messageBean = setupVideoMessage(videoDialHandleResp.getIsVoice(), isSend, toId, formId, 205,
                    videoDialHandleResp.getMessageId() + "", videoDialHandleResp.getCreateTime());
            saveMessage(messageBean, false);
        }
        EventBus.getDefault().post(new UpdateMaxReadMessageEvent(videoDialHandleResp.getMessageId(), videoDialHandleResp.getSrcUser().getId(), videoDialHandleResp.getDestUser().getId()));
    }

    private void videoCancel2(OTOMsgProto.VideoDialHandleMsg videoDialMsg) {
        // Ids are taken straight from the message, source to destination, and the message status
        // becomes the content type.
        boolean isSend = videoDialMsg.getSrcUser().getId() == AppStatus.ownUserInfo.getUserId();
        String toId = "" + videoDialMsg.getDestUser().getId();
        String formId = "" + videoDialMsg.getSrcUser().getId();
        MessageBean messageBean = setupVideoMessage(videoDialMsg.getIsVoice(), isSend, toId, formId, videoDialMsg.getStatus(),
                videoDialMsg.getMessageId() + "", videoDialMsg.getCreateTime());
        saveMessage(messageBean, true);
        EventBus.getDefault().post(new UpdateMaxReadMessageEvent(videoDialMsg.getMessageId(), videoDialMsg.getSrcUser().getId(), videoDialMsg.getDestUser().getId()));
    }

    /**
     * Builds an unsaved row with empty content. The tag is 1 for voice and 0 for video, and the
     * time is the server's create time. A create time of 0 makes saveMessage use the current clock
     * instead.
     */
    private MessageBean setupVideoMessage(boolean isVoice, boolean isSend, String toId, String formId, int contentType, String messageId, long createTime) {
        MessageBean messageBean = new MessageBean();
        messageBean.setTag(isVoice ? 1L : 0L);
        messageBean.setContent("");
        messageBean.setToId(toId);
        messageBean.setFormId(formId);
        messageBean.setContentType(contentType);
        messageBean.setMessageId(messageId);
        messageBean.setTime(createTime);
        return messageBean;
    }


    /**
     * Looks only at the top activity of the single most recent task, and matches when its short
     * class name contains className as a substring. For example, "ChatActivity" matches
     * ".ui.ChatActivity". A null context or empty name gives false.
     */
    public static boolean isForeground(Context context,String className) {
        //如果给定的上下文或类名为空，只能当前的活动不是
        if(context==null||TextUtils.isEmpty(className))
            return false;
        ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list=am.getRunningTasks(1);
        for(ActivityManager.RunningTaskInfo taskInfo:list){
            if(taskInfo.topActivity.getShortClassName().contains(className)){
                return true;
            }
        }
        return false;
    }

    private void sendNority() {
        // Checks whether the chat screen is in front; the result is not stored or returned.
        isForeground(AppStatus.mContext,"ChatActivity");
    }


}
