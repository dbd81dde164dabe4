package com.zennolio.usee.module_common.entity;

/**
 * Purchase source tags. A screen stores one in AppStatus.pointId just before it sends the user to
 * buy VIP or coins, and PayChoseDialog sends it with the order as "pointId", so the server can
 * tell which feature led to the purchase. The values only have to be distinct: 1 to 19 are the
 * places that ask for VIP (or open a web purchase page), 101 to 115 the places where the coins ran
 * short.
 */
public class PointIdStatus {

    // ---- VIP asked for (GoToChargeOrSendGiftsDialog / goToVipDialog / web pages)
    /** Lucky-draw activity page (GotoWebViewUtil.goToLuckDraw, "my" tab activity row). */
    public static final int ACTIVITY = 1;
    /** VIP page opened from the "my" tab VIP privileges row. */
    public static final int VIPINTRODUCE = 2;
    /** "Know who saw you": calling a visitor when calls need VIP. */
    public static final int VISITOR = 3;
    /** Choose-chat page: a video cover's call button when calls need VIP. */
    public static final int SELECTCHATVIDEOCOVER = 4;
    /** Chat: sending a text message without VIP or free messages left. */
    public static final int SENDTEXT = 5;
    /** Chat: sending a picture. */
    public static final int SENDIMAGE = 6;
    /** Chat: sending a voice message. */
    public static final int SENDVOICE = 7;
    /** Chat: sending a video. */
    public static final int SENDVIDEO = 8;
    /** Chat: a robot's locked picture. */
    public static final int ROBOTSECRETIMAGE = 9;
    /** Chat: a robot's locked video. */
    public static final int ROBOTSECRETVIDEO = 10;
    /** Profile page: a locked (secret) photo. */
    public static final int PERSONALINFOSECRECTIMAGE = 11;
    /** Profile page: a locked (paid) video. */
    public static final int PERSONALINFOSECRECTVIDEO = 12;
    /** Moments: a locked picture in a moment. */
    public static final int DYNAMICSERCRETIMAGE = 13;
    /** Moments: a locked video in a moment. */
    public static final int DYNAMICSERCRETVIDEO = 14;
    /** Moments: a locked voice clip in a moment. */
    public static final int DYNAMICSERCRETVOICE = 15;
    /** Moments: a VIP-only topic opened by a non-VIP user. */
    public static final int DYNAMICGENDERTOPICS = 16;
    /** Posting a moment with pictures. */
    public static final int ADDDYNAMICIMAGE = 17;
    /** Posting a moment with a voice clip. */
    public static final int ADDDYNAMICVOICE = 18;
    /** Posting a moment with a video. */
    public static final int ADDDYNAMICVIDEO = 19;

    // ---- coins ran short (GoToChargeDialog -> RechargeActivity)
    /** Wallet opened from the "my" tab recharge row. */
    public static final int COINMYWALLET = 101;
    /** Sending a gift (chat, profile, video pages, call screen). */
    public static final int COINSENDGIFT = 102;
    /** Video or voice call started from a chat. */
    public static final int COINCHATVIDEOANDVOICE = 103;
    /** Video or voice call started from a profile page. */
    public static final int COINPERSONINFOVIDEOANDVOICE = 104;
    /** Video or voice call started from a video cover page. */
    public static final int COINVIDEOCOVERVIDEOANDVOICE = 105;
    /** Calling a visitor from the "my" tab visitor list. */
    public static final int COINVISITOR = 106;
    /** Listening to a secret ("eavesdropping") answer. */
    public static final int COINPRIVATEEAVESDROPPING = 107;
    /** Asking an anchor a secret question. */
    public static final int COINASKTHEANCHORASECRET = 108;
    /** Paying for a profile's locked photo. */
    public static final int COINPERSONINFOSECRETIMAGE = 109;
    /** Paying for a profile's locked video. */
    public static final int COINPERSONINFOSECRETVIDEO = 110;
    /** Paying for a robot's locked picture in a chat. */
    public static final int COINROBOTSECRETIMAGE = 111;
    /** Paying for a robot's locked video in a chat. */
    public static final int COINROBOTSECRETVIDEO = 112;
    /** Paying for a moment's locked picture. */
    public static final int COINDYNAMICSECRECTIMAGE = 113;
    /** Paying for a moment's locked video. */
    public static final int COINDYNAMICSECRECTVIDEO = 114;
    /** Paying for a moment's locked voice clip. */
    public static final int COINDYNAMICSECRECTVOICE = 115;
}
