/*
 * Integer message ids shared by client and server over the socket. Client requests use 1xxxx, the
 * matching server responses 2xxxx with the same last digits, and server pushes 3xxxx. The ids are
 * plain constants, and code that dispatches on them compares against these values.
 */
package com.zennolio.usee.module_work.socket;

public class ProtoDef {
    // 10000 Client 发送服务器
    // 20000 Server 响应数据
    // 30000 Server 推送数据
    public static final int UserLoginReq_ID = 10001;
    /**
     * A response id is its request id plus 10000; for example, SendMessageReq 10002 pairs with
     * SendMessageResp 20002. A few requests, such as 10007, 10010, 10017 and 10019, have no
     * response id here.
     */
    public static final int UserLoginResp_ID = 20001;
    public static final int SendMessageReq_ID = 10002;
    public static final int SendMessageResp_ID = 20002;
    public static final int VideoDialReq_ID = 10003;
    public static final int VideoDialResp_ID = 20003;
    public static final int VideoDialHandleReq_ID = 10004;
    public static final int VideoDialHandleResp_ID = 20004;
    public static final int VideoHangupReq_ID = 10005;
    public static final int VideoHangupResp_ID = 20005;
    public static final int SendGiftReq_ID = 10006;
    public static final int SendGiftResp_ID = 20006;
    public static final int VIDEOCHATCOMMENTREQ_ID = 10007;
    public static final int FollowUserReq_ID = 10008;
    public static final int FollowUserResp_ID = 20008;
    public static final int UnFollowUserReq_ID = 10009;
    public static final int UnFollowUserResp_ID = 20009;
    public static final int PUT_DEVICE_TOKEN_REQ_ID = 10010;
    public static final int UPDATEREADMESSAGEREQ_ID = 10011;
    public static final int UPDATEREADMESSAGERESP_ID = 20011;
    public static final int PUTSETTINGREQ_ID = 10012;
    public static final int PUTSETTINGRESP_ID = 20012;
    public static final int GETSETTINGREQ_ID = 10013;
    public static final int GETSETTINGRESP_ID = 20013;
    public static final int RobotVideoInviteHandleReq_ID = 10014;
    public static final int RobotVideoInviteHandleResp_ID = 20014;
    public static final int USER_SIGN_REQ_ID = 10015;
    public static final int USER_SIGN_RESP_ID = 20015;
    public static final int PutUserLocationReq_ID = 10016;
    public static final int PutUserLocationResp_ID = 20016;
    public static final int REPLYROBOTREQ_ID = 10017;
    public static final int STOREMESSAGEREQ_ID = 10018;
    public static final int STOREMESSAGERESP_ID = 20018;
    public static final int OFF_LINE_MESSAGE_ID = 10019;
    public static final int DECREASEFREETEXTREQ_ID = 10020;
    public static final int DECREASEFREETEXTRESP_ID = 20020;


    /**
     * 1 lies outside every numbered range, so it cannot collide with request, response or push
     * ids.
     */
    public final static int HeartBeat_ID = 1;
    // 30000 Server 推送数据
    public final static int VideoDialMsg_ID = 30003;
    /**
     * Push ids in 3000x repeat the last digits of a request: VideoDialMsg 30003 mirrors
     * VideoDialReq 10003.
     */
    public final static int VideoDialHandleMsg_ID = 30004;
    public final static int VideoHangupMsg_ID = 30005;
    public final static int SendGiftMsg_ID = 30006;
    /**
     * 30002 sits in the push range, aligned with 10002 and 20002.
     */
    public final static int MessageResp_ID = 30002;
    public final static int UserFollowMsg_ID = 30008;
    /**
     * Ids from 31001 upward are further push types with no matching request or response id.
     */
    public final static int CoinLackMsg_ID = 31001;
    public final static int VideoTickConsumeMsg = 31002;
    public final static int VideoTickRevenueMsg = 31003;
    public final static int ROBOT_VIDEO_INVITE = 31005;
    public final static int ROBOT_VIDEO_INVITE_ANCHOR = 31006;
    public final static int ROBOT_VIDEO_INVITE_CANCEL = 31007;
    public final static int LEVELUPMSG_ID = 32002;
    public final static int UserReconnectMsg_ID = 32001;
    public final static int UserBannedMsg_ID = 32003;
    public final static int UserForceHungupMsg_ID = 32004;
    public final static int OfflineMsg = 32005;
    public final static int SEND_GIFT_BROADCAST_ID = 33001;
    /**
     * This has the same value 1 as HeartBeat_ID, so the two cannot be told apart by value, nor can
     * both appear as case labels in one switch.
     */
    public final static int UNREAD__ADNAMIC_MESSAGE_ID = 1;
    /**
     * 0 lies below every range above.
     */
    public final static int SYSTEM_MESSAGE_ID = 0; //系统消息


}
