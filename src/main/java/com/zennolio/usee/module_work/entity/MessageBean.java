/*
 * Holds one chat or notification message, builds it from incoming socket messages and gift or call
 * events, and tells a multi-item list which row layout to use. Each OTOMsgProto constructor fills
 * the content, sender, receiver and time fields. The socket message constructor also parses the
 * JSON content with Gson into image, video, voice, moment or secret question fields, chosen by the
 * numeric content type. getItemType later reads contentType, tag and formId to pick a base item
 * kind and then adds a left or right offset. The inbound constructors and getIsSend read
 * AppStatus.ownUserInfo, so it must be set before any of them runs, and equality rests on
 * messageId alone.
 */
package com.zennolio.usee.module_work.entity;

import com.ixderen.module.lib.utils.DebugLog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.DynamicCommentContentBean;
import com.zennolio.usee.module_work.GsonEntity.DynamicGiftContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageAudioContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageGiftContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageImageContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageUserBean;
import com.zennolio.usee.module_work.GsonEntity.MessageVideoCallContentBean;
import com.zennolio.usee.module_work.GsonEntity.MessageVideoContentBean;
import com.zennolio.usee.module_work.GsonEntity.SecretQuestionOrAnswerContentBean;

import java.io.Serializable;

/**
 * Serializable so whole instances can be passed along; MultiItemEntity makes getItemType the hook
 * that chooses a row view. Type codes come in blocks of a hundred: 0–99 text, 100–199 gifts,
 * 200–299 video calls, 300–399 user events, the 400s robot, and the 900s system.
 */
public class MessageBean implements MultiItemEntity, Serializable {

    /**
     * Fixed version stamp for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1873466608457566153L;
    /**
     * Each START/END pair is an inclusive bound that getItemType tests with >= and <=.
     */
    public static final int CONTENT_TYPE_TEXT_START = 0;
    public static final int CONTENT_TYPE_TEXT_END = 99;
    public static final int CONTENT_TYPE_GIFT_START = 100;
    public static final int CONTENT_TYPE_GIFT_END = 199;
    public static final int CONTENT_TYPE_VIDEO_START = 200;
    public static final int CONTENT_TYPE_VIDEO_CANCEL = 202;//取消视频通话
    public static final int CONTENT_TYPE_VIDEO_TIMEOUT = 203;//对方超时未接听
    public static final int CONTENT_TYPE_VIDEO_REJECT = 205;//拒绝视频通话
    public static final int CONTENT_TYPE_VIDEO_COMPLATE = 206;
    public static final int CONTENT_TYPE_VIDEO_COMPLATE_WITH_COMMENT = 221;

    public static final int CONTENT_TYPE_VIDEO_END = 299;
    public static final int CONTENT_TYPE_USER_START = 300;
    public static final int CONTENT_TYPE_USER_DUPLOGIN = 302;
    public static final int CONTENT_TYPE_USER_END = 399;
    public static final int CONTENT_TYPE_ROBOT_TEXT = 400;
    public static final int CONTENT_TYPE_ROBOT_VIDEO_REJECT = 425;
    public static final int CONTENT_TYPE_SYS = 900;
    /**
     * The 901–941 system, admin, prize, moment and secret question codes match no range in
     * getItemType, so they fall back to a text row there.
     */
    public static final int MESSAGE_TYPE_SYS_OFF = 901;
    public static final int MESSAGE_TYPE_SYS_BAN = 902;//禁言
    public static final int MESSAGE_TYPE_SYS_ADMIN = 910;
    public static final int MESSAGE_TYPE_SYS_ADMIN_SYSUPDATE = 911;//系统更新通知
    public static final int MESSAGE_TYPE_SYS_ADMIN_ENVENT = 912;
    public static final int MESSAGE_TYPE_SYS_ADMIN_FEEDBACK = 913;
    public static final int MESSAGE_TYPE_SYS_CHARHE_SUCCESSED = 920;
    public static final int MESSAGE_TYPE_SYS_PRIZE_COIN = 921;
    public static final int MESSAGE_TYPE_SYS_PRIZE_PHONEBILL = 922;
    public static final int MESSAGE_TYPE_SYS_PRIZE_USERGIFT = 923;

    //朋友圈消息类型
    public static final int MESSAGE_TYPE_SYS_SBS_THUMBUP = 930;//动态点赞
    public static final int MESSAGE_TYPE_SYS_SBS_COMMENT = 931;//动态评论
    public static final int MESSAGE_TYPE_SYS_SBS_REPLY = 932;//回复评论
    public static final int MESSAGE_TYPE_SYS_SBS_GIFT = 933;//赠送礼物

    //秘密问答消息类型
    public static final int MESSAGE_TYPE_SYS_SECRET_QUESTION = 940;//秘密问答之提问
    public static final int MESSAGE_TYPE_SYS_SECRET_ANSWER = 941;//秘密问答之回答

    /**
     * Base item kinds that exist before the side offset is added; they all lie in 101–108, so
     * adding 1000 or 2000 keeps left and right kinds distinct.
     */
    public static final int ITEM_TYPE_TEXT = 101;
    public static final int ITEM_TYPE_GIFT = 102;
    public static final int ITEM_TYPE_VIDEO_CALL = 103;
    public static final int ITEM_TYPE_TIPS = 104;
    public static final int ITEM_TYPE_VOICE_CALL = 105;
    public static final int ITEM_TYPE_IMAGE = 106;
    public static final int ITEM_TYPE_VOICE = 107;
    public static final int ITEM_TYPE_VIDEO = 108;
    /**
     * These media codes sit inside the gift block 100–199, so getItemType first classes them as
     * gifts, and only getSocketItemType turns them into image, video or voice.
     */
    public static final int MESSAGE_TYPE_PIC = 120;//图片信息
    public static final int MESSAGE_TYPE_USER_PHOTO = 121;//用户照片
    public static final int MESSAGE_TYPE_VIDEO = 140;//视频信息
    public static final int MESSAGE_TYPE_USER_VIDEO = 141;//用户视频
    public static final int MESSAGE_TYPE_VOICE = 160;//语音
    public static final int MESSAGE_TYPE_USER_VOICE = 161;//用户语音
    /**
     * Side offsets added last in getItemType: 1000 for messages from others and 2000 for the
     * user's own.
     */
    public static final int ITEM_LEFT = 1000;
    public static final int ITEM_RIGHT = 2000;
    public static final int STATUS_SEND_INIT = 0;
    public static final int STATUS_SEND_SUCCESS = 1;
    public static final int STATUS_SEND_ERROR = 2;
    /**
     * Media fields start empty or zero; only the media branches of the socket constructor and the
     * full constructor fill url, price and the payment flags.
     */
    private String localUrl = "";
    private String url = "";
    private String localvideoCoverUrl;
    private String videoCoverUrl;
    private Integer picWidth = 0;
    private Integer picHeight = 0;
    /**
     * Holds milliseconds when built from a voice socket message.
     */
    private int AudioLen;
    private long tag = 0;//0:默认类型    1：语音通话记录消息
    /**
     * With these defaults a message counts as free, not secret and already paid unless the image
     * or video JSON says otherwise.
     */
    private boolean free = true;
    private boolean secret = false;
    private boolean paid = true;
    private Integer price = 0;
    /**
     * Copied from AppStatus.realDestId when a socket message is built; the gift and call
     * constructors leave it at 0.
     */
    private long realDestId = 0;
    private String tempUrl = "";
    /**
     * Set to true only for incoming voice messages in the socket constructor.
     */
    private boolean autoPlay = false;

    //朋友圈消息类型字段
    private long momentId;
    private String momentContent;
    private long commentId;
    private String commentContent;

    //秘密问答消息类型字段
    private long questionId;
    private long answerId;

    /**
     * Reads the same field as getIsInteractiveNotification; both accessor pairs read and write
     * isInteractiveNotification.
     */
    public boolean isInteractiveNotification() {
        return isInteractiveNotification;
    }

    public void setInteractiveNotification(boolean interactiveNotification) {
        isInteractiveNotification = interactiveNotification;
    }

    /**
     * Builds the view type in stages, each able to override the last: a range match on
     * contentType, then tag 1 forcing a voice-call row, then codes 1, 2 and 3 forcing image, voice
     * and video, then getSocketItemType for the socket media codes; the side offset is added at
     * the end. Example: a received contentType 140 first matches the gift range (102), becomes
     * video (108) and returns 1108. A sent call record with contentType 206 and tag 1 goes 103,
     * then 105, and returns 2105.
     */
    @Override
    public int getItemType() {
        int itemType;
        if (contentType >= CONTENT_TYPE_GIFT_START && contentType <= CONTENT_TYPE_GIFT_END) {
            itemType = ITEM_TYPE_GIFT;
        } else if (contentType >= CONTENT_TYPE_VIDEO_START && contentType <= CONTENT_TYPE_VIDEO_END) {
            itemType = ITEM_TYPE_VIDEO_CALL;
        } else if (contentType >= CONTENT_TYPE_USER_START && contentType <= CONTENT_TYPE_USER_END) {
            itemType = ITEM_TYPE_TEXT;
        } else if (contentType >= CONTENT_TYPE_TEXT_START && contentType <= CONTENT_TYPE_TEXT_END) {
            itemType = ITEM_TYPE_TEXT;
        } else if (contentType == CONTENT_TYPE_ROBOT_TEXT) {
            itemType = ITEM_TYPE_TEXT;
        } else if (contentType == CONTENT_TYPE_ROBOT_VIDEO_REJECT) {
            itemType = ITEM_TYPE_VIDEO_CALL;
        } else if (contentType == CONTENT_TYPE_SYS) {
            itemType = ITEM_TYPE_TEXT;
        } else {
            itemType = ITEM_TYPE_TEXT;
        }
        // Runs after the range match, so a record tagged 1 shows as a voice call whatever its
        // code, unless a later media rule replaces it.
        if (tag == 1) {
            itemType = ITEM_TYPE_VOICE_CALL;
        }

        // Codes 1–3 lie in the text range 0–99 and are reclaimed here as image, voice and video
        // rows.
        if (contentType==1){
            itemType=ITEM_TYPE_IMAGE;
        }else if (contentType==2){
            itemType=ITEM_TYPE_VOICE;
        }else if (contentType==3){
            itemType=ITEM_TYPE_VIDEO;
        }
        // Applied after the tag check, so the socket media codes win even when tag is 1.
        itemType = getSocketItemType(itemType);
        // The side comes from getIsSend, which compares formId with the current user id.
        if (!getIsSend()) {
            itemType += ITEM_LEFT;
        }else{
            itemType += ITEM_RIGHT;
        }
        return itemType;
    }

    /**
     * Maps the socket media codes 120/121, 140/141 and 160/161 to image, video and voice; any
     * other code returns the passed kind unchanged.
     */
    private int getSocketItemType(int itemType) {
        if (contentType == MESSAGE_TYPE_PIC || contentType == MESSAGE_TYPE_USER_PHOTO) {
            itemType = ITEM_TYPE_IMAGE;
        } else if (contentType == MESSAGE_TYPE_VIDEO || contentType == MESSAGE_TYPE_USER_VIDEO) {
            itemType = ITEM_TYPE_VIDEO;
        } else if (contentType == MESSAGE_TYPE_VOICE || contentType == MESSAGE_TYPE_USER_VOICE) {
            itemType = ITEM_TYPE_VOICE;
        }
        return itemType;
    }

    /**
     * Defaults to an empty string, and equals and hashCode use only this value, so two beans built
     * without an id compare equal.
     */
    private String messageId = "";
    private Long id;
    private boolean isSend = false;
    /**
     * Numeric message code from the blocks above; it drives both the JSON parsing in the socket
     * constructor and the row chosen by getItemType.
     */
    private int contentType = 0;
    private long time = 0;
    private String formId = "";//发送人ID
    private String formNickName = "";
    private String formPhoto = "";
    private String spend = "";
    private String content = "";
    private String toId = "";
    private int sendStatus = 0;//  0:发送中，1：发送成功，2：发送失败

    private boolean isRevoke = false;
    private boolean isRead = false;

    /**
     * Set to true by the moment, gift and secret question branches of the socket constructor.
     */
    private boolean isInteractiveNotification = false;
    private int sex;
    /**
     * Id of the image, video or voice resource taken from the JSON; null for other messages unless
     * set.
     */
    private Long sourceId;

    /**
     * Filled from the moment comment and secret question JSON, where its value comes from those
     * beans' own type field.
     */
    private int type;//动态评论消息类型
    private String dynamicContent;//动态内容

    public MessageBean() {
    }

    /**
     * Copies each argument as given with nothing defaulted, so a null string here replaces the
     * empty default.
     */
    public MessageBean(Long id, String messageId, boolean isSend, int contentType, long time, String
            formId, String formNickName, String formPhoto, String spend, String content, String
            toId, int sendStatus, boolean isRead, boolean isRevoke) {
        this.id = id;
        this.messageId = messageId;
        this.isSend = isSend;
        this.contentType = contentType;
        this.time = time;
        this.formId = formId;
        this.formNickName = formNickName;
        this.formPhoto = formPhoto;
        this.spend = spend;
        this.content = content;
        this.toId = toId;
        this.sendStatus = sendStatus;
        this.isRead = isRead;
        this.isRevoke = isRevoke;

    }

    /**
     * Restores every listed field from its arguments with nothing parsed or derived; an Integer
     * width, height or price passed as null stays null and replaces the 0 default.
     */
    public MessageBean(Long id, String messageId, boolean isSend, int contentType, long time, String
            formId, String formNickName, String formPhoto, String spend, String content, String
            toId, String localUrl, String url, String localvideoCoverUrl,String videoCoverUrl, Integer picWidth, Integer
            picHeight,int AudioLen,long tag, int sendStatus, boolean isRead, boolean
            isInteractiveNotification,int sex,
                       Long sourceId,boolean isRevoke, boolean free,
                       boolean secret, boolean paid, Integer price,int type,long momentId,String momentContent,
                       long commentId,String commentContent,String dynamicContent,String tempUrl,boolean autoPlay,
                       long questionId,long answerId,long realDestId) {
        this.id = id;
        this.messageId = messageId;
        this.isSend = isSend;
        this.contentType = contentType;
        this.time = time;
        this.formId = formId;
        this.formNickName = formNickName;
        this.formPhoto = formPhoto;
        this.spend = spend;
        this.content = content;
        this.toId = toId;
        this.localUrl = localUrl;
        this.url = url;
        this.localvideoCoverUrl = localvideoCoverUrl;
        this.videoCoverUrl = videoCoverUrl;
        this.picWidth =  picWidth;
        this.picHeight =  picHeight;
        this.AudioLen =  AudioLen;
        this.tag = tag;
        this.sendStatus = sendStatus;
        this.isRead = isRead;
        this.isInteractiveNotification = isInteractiveNotification;
        this.sex = sex;
        this.sourceId = sourceId;
        this.isRevoke = isRevoke;
        this.free = free;
        this.secret = secret;
        this.paid = paid;
        this.price = price;
        this.type = type;
        this.momentId = momentId;
        this.momentContent = momentContent;
        this.commentId = commentId;
        this.commentContent = commentContent;
        this.dynamicContent = dynamicContent;
        this.tempUrl = tempUrl;
        this.autoPlay = autoPlay;
        this.questionId = questionId;
        this.answerId = answerId;
        this.realDestId = realDestId;
    }

    /**
     * 文本消息
     */
    public MessageBean(long time, String content) {
        // Leaves every other field at its default; contentType 0 lies in the text range, so
        // getItemType gives a text kind.
        this.time = time;
        this.content = content;
    }

    /**
     * socket消息
     */
    public MessageBean(OTOMsgProto.Message message) {
        // Builds an incoming message: content and type come from the socket message, then the
        // switch parses the JSON content according to type. Other types keep content as raw text
        // and parse nothing. Malformed JSON in a parsed type makes Gson throw, so no bean is
        // built.
        content = message.getContent();
        contentType = message.getType();
        DebugLog.e("TAG", "收到 消息：消息内容：" + content);
        switch (contentType) {
            case MESSAGE_TYPE_PIC:
            case MESSAGE_TYPE_USER_PHOTO://图片信息
                MessageImageContentBean imageBean = new Gson().fromJson(content, MessageImageContentBean.class);
                // The JSON uses 1 for free and for secret; any other number maps to false.
                free = imageBean.getFree() == 1;
                paid = imageBean.isPaid();
                price = imageBean.getSecretPhotoPrice();
                url = imageBean.getImgAddress();
                secret = imageBean.getSecret() == 1;
                // sourceId keeps the resource id from the JSON for images, videos and voice alike.
                sourceId = imageBean.getId();
                break;
            case MESSAGE_TYPE_VIDEO:
            case MESSAGE_TYPE_USER_VIDEO://视频信息
                MessageVideoContentBean videoBean = new Gson().fromJson(content, MessageVideoContentBean.class);
                free = videoBean.getFree() == 1;
                paid = videoBean.isPaid();
                price = videoBean.getPrice();
                url = videoBean.getVideoUrl();
                videoCoverUrl = videoBean.getVideoPhotoUrl();
                sourceId = videoBean.getId();
                break;
            case MESSAGE_TYPE_VOICE:
            case MESSAGE_TYPE_USER_VOICE://语音信息
                DebugLog.e("TAG", "收到一条语音消息：消息内容："+content);
                // Incoming voice is marked for automatic playback; setAutoPlay can clear it later.
                autoPlay = true;
                MessageAudioContentBean audioBean = new Gson().fromJson(content, MessageAudioContentBean.class);
                url = audioBean.getVoiceUrl();
                // The length is multiplied by 1000 and narrowed to int, so a timeLength of 3 gives
                // an AudioLen of 3000.
                AudioLen = (int) (audioBean.getTimeLength()*1000L);
                sourceId = audioBean.getId();
                break;
            case MESSAGE_TYPE_SYS_SBS_THUMBUP://动态点赞
            case MESSAGE_TYPE_SYS_SBS_COMMENT://动态评论
            case MESSAGE_TYPE_SYS_SBS_REPLY://动态回复
                // Likes, comments and replies share one JSON shape; the sender name, photo and sex
                // come from the JSON rather than from the socket header.
                DynamicCommentContentBean dynamicCommentBean = new Gson().fromJson(content, DynamicCommentContentBean.class);
                type = dynamicCommentBean.getType();
                momentId = dynamicCommentBean.getMomentId();
                momentContent = dynamicCommentBean.getMomentContent();
                commentId = dynamicCommentBean.getCommentId();
                commentContent = dynamicCommentBean.getCommentContent();
                dynamicContent = dynamicCommentBean.getContent();
                formNickName = dynamicCommentBean.getSrcName();
                formPhoto = dynamicCommentBean.getSrcHeadImg();
                sex = dynamicCommentBean.getSrcSex();

                // Every interactive notification branch (moment, gift and secret question) sets
                // both isInteractiveNotification and isRevoke to true.
                isInteractiveNotification = true;
                isRevoke = true;
                break;
            case MESSAGE_TYPE_SYS_SBS_GIFT://动态赠送礼物
                DynamicGiftContentBean dynamicGiftBean = new Gson().fromJson(content, DynamicGiftContentBean.class);
                momentId = dynamicGiftBean.getMomentId();
                // Content is rewritten with Gson.toJson of the parsed bean, so the stored content
                // holds only the fields that bean defines.
                content = new Gson().toJson(dynamicGiftBean);
                formNickName = dynamicGiftBean.getSrcUser().getNickName();
                formPhoto = dynamicGiftBean.getSrcUser().getSmallImage();
                sex = dynamicGiftBean.getSrcUser().getSex();

                isInteractiveNotification = true;
                isRevoke = true;
                break;
            case MESSAGE_TYPE_SYS_SECRET_QUESTION://秘密问答之提问
            case MESSAGE_TYPE_SYS_SECRET_ANSWER://秘密问答之回答
                // Here momentId carries the JSON srcId, and url carries the voice url of the
                // question or answer.
                SecretQuestionOrAnswerContentBean secretQuestionOrAnswerContentBean = new Gson().fromJson(content, SecretQuestionOrAnswerContentBean.class);
                type = secretQuestionOrAnswerContentBean.getType();
                formNickName = secretQuestionOrAnswerContentBean.getSrcName();
                formPhoto = secretQuestionOrAnswerContentBean.getSrcHeadImg();
                sex = secretQuestionOrAnswerContentBean.getSrcSex();
                momentId = secretQuestionOrAnswerContentBean.getSrcId();

                questionId = secretQuestionOrAnswerContentBean.getQuestionId();
                dynamicContent = secretQuestionOrAnswerContentBean.getContent();
                answerId = secretQuestionOrAnswerContentBean.getAnswerId();
                url = secretQuestionOrAnswerContentBean.getVoice_url();

                isInteractiveNotification = true;
                isRevoke = true;
                break;
        }
        // A create time of 0 is replaced by the device clock in milliseconds; each event
        // constructor below repeats this check.
        time = message.getCreateTime();
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        // The receiver is always the current user; AppStatus.ownUserInfo must be non-null here or
        // this line throws.
        toId = "" + AppStatus.ownUserInfo.getUserId();
        messageId = "" + message.getId();
        isSend = false;
        // formId is the socket source id, so getIsSend is true only for a message whose source is
        // the current user.
        formId = "" + message.getSrcId();
        // tag comes straight from the socket message, so a value of 1 marks a voice call record
        // for getItemType.
        tag = message.getTag();
        realDestId = AppStatus.realDestId;
    }

    /**
     * Wraps an incoming gift as JSON holding only the gift id and quantity, under the gift block
     * start code 100, which getItemType shows as a received gift row (102 + 1000 = 1102). The
     * sender id and nickname come from srcUser.
     */
    public MessageBean(OTOMsgProto.SendGiftMsg message) {
        MessageGiftContentBean giftBean = new MessageGiftContentBean();
        giftBean.setGiftId(message.getGiftId());
        giftBean.setQuantity(message.getQuantity());
        content = new Gson().toJson(giftBean);
        isSend = false;
        contentType = CONTENT_TYPE_GIFT_START;
        time = message.getCreateTime();
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        toId = "" + AppStatus.ownUserInfo.getUserId();
        formId = "" + message.getSrcUser().getId();
        formNickName = message.getSrcUser().getNickName();
        messageId = "" + message.getMessageId();

    }

    /**
     * Outgoing counterpart: formId is the current user, so getIsSend returns true and the row
     * lands on the right (102 + 2000 = 2102). toId is the destination user, and the nickname still
     * comes from srcUser.
     */
    public MessageBean(OTOMsgProto.SendGiftResp message) {
        MessageGiftContentBean giftBean = new MessageGiftContentBean();
        giftBean.setGiftId(message.getGiftId());
        giftBean.setQuantity(message.getQuantity());
        content = new Gson().toJson(giftBean);
        isSend = true;
        contentType = CONTENT_TYPE_GIFT_START;
        time = message.getCreateTime();
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        toId = "" + message.getDestUser().getId();
        formId = "" + AppStatus.ownUserInfo.getUserId();
        formNickName = message.getSrcUser().getNickName();
        messageId = "" + message.getMessageId();
    }

    /**
     * Summarises a finished call as JSON holding the duration, consume, revenue and payer flag.
     * isCaller decides which side is the current user: the caller is the sender, otherwise the
     * receiver.
     */
    public MessageBean(OTOMsgProto.VideoHangupMsg message) {
        MessageVideoCallContentBean videoCallBean = new MessageVideoCallContentBean();
        videoCallBean.setDuring(message.getDuration());
        videoCallBean.setSrcConsume(message.getConsume());
        videoCallBean.setDestRevenue(message.getRevenue());
        videoCallBean.setFreePayer(message.getIsPayer());
        content = new Gson().toJson(videoCallBean);
        isSend = message.getIsCaller();
        time = message.getCreateTime();
        if (time == 0) {
            time = System.currentTimeMillis();
        }

        if (message.getIsCaller()) {
            toId = "" + message.getDestUser().getId();
            formId = "" + AppStatus.ownUserInfo.getUserId();
        } else {
            toId = "" + AppStatus.ownUserInfo.getUserId();
            formId = "" + message.getSrcUser().getId();
        }
        // The call status becomes contentType, so a status in 200–299 such as 206 shows as a video
        // call row; for voice calls, tag 1 then turns it into a voice call row.
        contentType = message.getStatus();
        messageId = "" + message.getMessageId();
        tag = message.getIsVoice() ? 1 : 0;
    }


    /**
     * Builds a conversation preview from the latest message: only content, type, time and tag are
     * set, so formId stays empty and the ids, status and media fields keep their defaults.
     */
    public MessageBean(MessageUserBean.DataBean.MaxMessageBean maxMessageBean) {
        content = maxMessageBean.getContent();
        contentType = maxMessageBean.getType();
        time = maxMessageBean.getCreateTime();
        tag = maxMessageBean.getTag();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Derived from formId rather than the isSend field: true only when formId equals the current
     * user id turned into a string, for example id 42 against formId "42". Depends on
     * AppStatus.ownUserInfo being set.
     */
    public boolean getIsSend() {
        return ("" + AppStatus.ownUserInfo.getUserId()).equals(formId);
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFormId() {
        return this.formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormNickName() {
        return this.formNickName;
    }

    public void setFormNickName(String formNickName) {
        this.formNickName = formNickName;
    }

    public String getFormPhoto() {
        return this.formPhoto;
    }

    public void setFormPhoto(String formPhoto) {
        this.formPhoto = formPhoto;
    }

    public String getSpend() {
        return this.spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToId() {
        return this.toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getSendStatus() {
        return this.sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean getIsRevoke() {
        return this.isRevoke;
    }

    public void setIsRevoke(boolean isRevoke) {
        this.isRevoke = isRevoke;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(Integer picWidth) {
        this.picWidth = picWidth;
    }

    public Integer getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(Integer picHeight) {
        this.picHeight = picHeight;
    }

    public int getAudioLen() {
        return AudioLen;
    }

    public void setAudioLen(int audioLen) {
        AudioLen = audioLen;
    }

    public String getLocalvideoCoverUrl() {
        return localvideoCoverUrl;
    }

    public void setLocalvideoCoverUrl(String localvideoCoverUrl) {
        this.localvideoCoverUrl = localvideoCoverUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * A second set of getters for free, secret and paid, alongside isFree, isSecret and isPaid;
     * both sets return the same fields.
     */
    public boolean getFree() {
        return this.free;
    }

    public boolean getSecret() {
        return this.secret;
    }

    public boolean getPaid() {
        return this.paid;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMomentId() {
        return momentId;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public void setMomentContent(String momentContent) {
        this.momentContent = momentContent;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public boolean getIsInteractiveNotification() {
        return isInteractiveNotification;
    }

    public void setIsInteractiveNotification(boolean isInteractiveNotification) {
        this.isInteractiveNotification = isInteractiveNotification;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    /**
     * Equality rests on messageId alone. A non-MessageBean argument (including null) or a null
     * messageId on the other bean gives false; otherwise the two ids are compared with
     * String.equals. Beans with different content but the same id are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageBean)) {
            return false;
        }
        if (obj == null) {
            return false;
        }
        if (((MessageBean) obj).messageId == null) {
            return false;
        }
        if (((MessageBean) obj).messageId.equals(messageId)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches equals by hashing only messageId, with 0 for null, so beans kept in hash sets or
     * maps are merged by message id.
     */
    @Override
    public int hashCode() {
        return messageId == null ? 0 : messageId.hashCode();
    }

    public long getRealDestId() {
        return realDestId;
    }

    public void setRealDestId(long realDestId) {
        this.realDestId = realDestId;
    }
}
