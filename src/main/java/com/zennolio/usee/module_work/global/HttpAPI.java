/*
 * Builds the endpoint URL strings that the app's network calls use. Each static method joins a
 * fixed path, and sometimes an id, onto a base inherited from BaseHttpInterface. Most paths start
 * from BASEURL. Three message and device-token endpoints start from socketBaseUrl instead, and the
 * recording endpoint is a fixed absolute URL that uses neither base. No method sends a request or
 * holds state, so callers may use them in any order and as often as they like.
 */
package com.zennolio.usee.module_work.global;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_common.application.BaseHttpInterface;

/**
 * Every member is static, so extending BaseHttpInterface only serves to reach BASEURL and
 * socketBaseUrl without qualification.
 */
public class HttpAPI extends BaseHttpInterface {

    public static String getBanner() {
        return BASEURL + "/api/banner";
    }

    public static String getRoomHotRank() {
        return BASEURL + "/api/anchorHotRank";
    }

    public static String getRoomHotRankHot() {
        return BASEURL + "/api/anchorHotRank/hot";
    }

    public static String getRoomFollowRank() {
        return BASEURL + "/api/myFansAttention/attentions";
    }

    public static String getVoiceChat() {
        return BASEURL + "/api/anchorHotRank/voiceChat";
    }

    public static String getSearchUser() {
        return BASEURL + "/api/user/searchUser";
    }

    public static String getRecommendList() {
        return BASEURL + "/api/user/anchor/recommend";
    }

    /**
     * The long uid is joined as decimal text, so uid 42 gives BASEURL +
     * "/api/user/userInformation/42"; a negative uid would keep its minus sign in the path.
     */
    public static String getUserInformation(long uid) {
        return BASEURL + "/api/user/userInformation/" + uid;
    }

    public static String getUserCommentInfo(long id) {
        return BASEURL + "/api/userComment/userCommentInfo/" + id;
    }

    /**
     * Returns the same string as doAttentionOff, so either method reaches the same endpoint.
     */
    public static String attentionOff() {
        return BASEURL + "/api/attention/off";
    }

    public static String attentionOn() {
        return BASEURL + "/api/attention/on";
    }

    public static String subappointmentUpLoadPhoto() {
        return BASEURL + "/api/photo/uploadSinglePhoto";
    }

    public static String upLoadPhoto() {
        return BASEURL + "/api/photo/upload";
    }

    public static String getQiNiuToken() {
        return BASEURL + "/api/qiniu/token";
    }

    //充值余额
    public static String getcoinResidue() {
        return BASEURL + "/api/coin/residue";
    }

    public static String getWXPay() {
        return BASEURL + "/api/wechat/pay/order";
    }

    public static String getAliPay() {
        return BASEURL + "/api/alipay/pay";
    }

    public static String getChooseChat() {//申请连麦
        return BASEURL + "/api/chooseChat";
    }

    /**
     * This is the path for spending coins, while getcoinResidue above only reads the balance; both
     * sit under /api/coin.
     */
    public static String getCostCoin() {//付费进直播间
        return BASEURL + "/api/coin/cost";
    }

    public static String getUpdateVersion() {
        return BASEURL + "/api/sysVersion/updateVersion";
    }

    public static String loginByUser() {
        return BASEURL + "/api/auth/login";
    }

    public static String loginByWeChat() {
        return BASEURL + "/api/auth/weChat";
    }

    public static String loginByFacebook() {
        return BASEURL + "/api/auth/facebook";
    }

    public static String loginByGoogle() {
        return BASEURL + "/api/auth/google";
    }

    public static String loginByKey() {
        return BASEURL + "/api/auth/loginByKey";
    }

    public static String loginByInstagram() {
        return BASEURL + "/api/auth/instagram";
    }

    public static String loginByLine() {
        return BASEURL + "/api/auth/line";
    }

    public static String logout() {
        return BASEURL + "/api/auth/logout";
    }

    /**
     * Built on socketBaseUrl rather than BASEURL, so message records come from whatever host that
     * base names, even when BASEURL points elsewhere.
     */
    public static String getUserMessage() {
        return socketBaseUrl + "/api/getMessageRecords";
    }

    /**
     * Shares socketBaseUrl with getUserMessage and clearToken, so changing that base moves all
     * three together.
     */
    public static String getAllMessageUser() {
        return socketBaseUrl + "/api/getAllMessageUsers";
    }

    public static String getFans() {
        return BASEURL + "/api/myFansAttention/fans";
    }

    public static String getAttention() {
        return BASEURL + "/api/myFansAttention/anchors";
    }

    public static String getLiveConfig() {
        return BASEURL + "/api/liveConfig";
    }

    public static String getImpressTag() {
        return BASEURL + "/api/impressTag";
    }

    public static String getAllImpressTag() {
        return BASEURL + "/api/impressTag/allTags";
    }

    public static String getCountry() {
        return BASEURL + "/api/address/country";
    }

    public static String getCoinPrice() {
        return BASEURL + "/api/coinPrice";
    }

    public static String getGiftInfo() {
        return BASEURL + "/api/gift";
    }

    public static String doChatPrice() {
        return BASEURL + "/api/chartPrice";
    }

    public static String doVoiceChatPrice() {
        return BASEURL + "/api/chartPrice/voice";
    }

    public static String doAnchorInfoAuth() {
        return BASEURL + "/api/anchorInfo/auth/android";
    }

    public static String doAnchorInfoUpload() {
        return BASEURL + "/api/anchorInfo/upload";
    }

    public static String doInformation() {
        return BASEURL + "/api/user/modify/information/android";
    }

    public static String doAttentionOff() {
        return BASEURL + "/api/attention/off";
    }

    /**
     * Logs the full URL through DebugLog.e under the tag "delete" before it returns the same
     * string, so each call leaves one log entry; id 5 logs and returns BASEURL + "/api/photo/5".
     */
    public static String doDeletePhoto(int id) {
        DebugLog.e("delete", BASEURL + "/api/photo/" + id);
        return BASEURL + "/api/photo/" + id;
    }

    public static String getPhotos() {
        return BASEURL + "/api/photo";
    }

    /**
     * imageId goes into the path, e.g. 12 gives "/api/photo/head/12"; doSecretPhoto follows the
     * same pattern under "/api/photo/secret/".
     */
    public static String doPhotoHead(int imageId) {
        return BASEURL + "/api/photo/head/" + imageId;
    }

    public static String getSecretPhoto() {
        return BASEURL + "/api/photo/secret";
    }

    public static String doSecretPhoto(int imageId) {
        return BASEURL + "/api/photo/secret/" + imageId;
    }

    public static String getUserProFile() {
        return BASEURL + "/api/user/profile";
    }

    /**
     * getUserVideo and addUserVideo return the identical path, so the URL cannot tell listing from
     * adding; the caller's request settles which one happens.
     */
    public static String getUserVideo() {
        return BASEURL + "/api/userVideo";
    }

    public static String addUserVideo() {
        return BASEURL + "/api/userVideo";
    }

    /**
     * videoId is appended verbatim as the id query value, with no URL encoding; "15" gives BASEURL
     * + "/api/userVideo?id=15".
     */
    public static String doDeleteUserVideo(String videoId) {
        return BASEURL + "/api/userVideo?id=" + videoId;
    }

    public static String doUserFeedBack() {
        return BASEURL + "/api/userFeedBack";
    }

    /**
     * Same string as logout(); both end in "/api/auth/logout".
     */
    public static String doLogOut() {
        return BASEURL + "/api/auth/logout";
    }

    public static String pushFCM() {
        return BASEURL + "/api/google/push";
    }

    public static String bindFCM() {
        return BASEURL + "/api/google/push/token/bind";
    }

    public static String createRechargeOrder() {
        return BASEURL + "/api/userRechargeOrder";
    }

    public static String payValidate() {
        return BASEURL + "/api/payValidate/google";
    }

    public static String findSignInInfo() {//用户签到信息
        return BASEURL + "/api/userSign/findSignInInfo";
    }

    public static String getUserSign() {//用户签到
        return BASEURL + "/api/userSign";
    }

    public static String postInviteCode() {//提交邀请码
        return BASEURL + "/api/userInvite/invite";
    }

    public static String giveUpdoInviteCode() {//放弃填写邀请码
        return BASEURL + "/api/userInvite/giveupInvite";
    }

    /**
     * userId 8 gives BASEURL + "/api/anchorHotRank/videoCover/8"; getAnchorFollowRank builds the
     * same shape under "/api/myFansAttention/followVideoCover/".
     */
    public static String getAnchorHotRank(int userId) {//热门视频
        return BASEURL + "/api/anchorHotRank/videoCover/" + userId;
    }

    /**
     * Unlike most id methods here, the id travels as a query parameter and is not part of the
     * path; it is appended without encoding.
     */
    public static String setVideoCover(String id) {//设置封面
        return BASEURL + "/api/userVideo/setVideoCover?id=" + id;
    }

    public static String getAnchorFollowRank(int anchorId) {//关注视频
        return BASEURL + "/api/myFansAttention/followVideoCover/" + anchorId;
    }

    public static String getUserGift() {//查看我的礼物
        return BASEURL + "/api/userGift";
    }

    public static String getUserVoice() {//查看接单语音
        return BASEURL + "/api/userVoice";
    }

    /**
     * Same path as getUserVoice, so fetching and uploading the order voice differ only in how the
     * caller sends the request.
     */
    public static String addUserAudio() {//上传接单语音
        return BASEURL + "/api/userVoice";
    }

    public static String channelReview() {//审核开关
        return BASEURL + "/api/sysVersion/channelReview";
    }

    //查看他人资料
    public static String getApiUserbasic(int srcId) {
        return BASEURL + "/api/user/basic/" + srcId;
    }

    /**
     * id is parsed with Integer.valueOf before it is joined, so "007" becomes
     * "/api/giftSendRecord/7". A null, non-numeric or out-of-int-range id throws
     * NumberFormatException instead of returning a URL.
     */
    public static String getGiftSendRecord(String id) {//送礼记录
        return BASEURL + "/api/giftSendRecord/" + Integer.valueOf(id);
    }

    public static String getUserLocationNearby() {//查看附近的人
        return BASEURL + "/api/userLocation/nearby";
    }

    public static String sendCode() {
        return BASEURL + "/api/auth/sendMsg";
    }

    public static String captcha() {
        return BASEURL + "/api/guest/captcha";
    }

    /**
     * Uses socketBaseUrl, like the two message endpoints, and not the BASEURL that the login and
     * logout paths use.
     */
    public static String clearToken() {
        return socketBaseUrl + "/api/removeDeviceToken";
    }

    public static String getCountryPhonePrefix() {
        return BASEURL + "/api/address/PhonePrefix";
    }

    public static String loginByPhone() {
        return BASEURL + "/api/auth/mobile";
    }

    public static String getRevenue() {
        return BASEURL + "/api/revenue";
    }

    public static String getUserVisitor() {
        return BASEURL + "/api/user/visitor";
    }

    public static String createWeChat() {
        return BASEURL + "/api/user/wechat";
    }

    public static String getAnchorHotRankTop() {
        return BASEURL + "/api/anchorHotRank/top";
    }

    /**
     * None of the community endpoints up to reportTypeList takes an argument, so any moment,
     * comment or topic ids have to travel in the request itself.
     */
    public static String getHotDynamicList(){//取得热门动态
        return  BASEURL+"/api/community/momentHotList";
    }
    public static String getFollowDynamicList(){//获得动态列表
        return BASEURL+"/api/community/momentList";
    }
    public static String getDynamicDetail(){//获得动态详情
        return BASEURL+"/api/community/momentDetail";
    }
    public static String getTopicList(){//取得话题列表
        return BASEURL+"/api/community/topicList";
    }
    public static String getCommentList(){//取得评论列表
        return BASEURL+"/api/community/commentList";
    }
    public static String getGiftRank(){//取得礼物榜
        return BASEURL+"/api/community/giftRank";
    }
    public static String issueMoment(){//发布动态
        return BASEURL+"/api/community/issueMoment";
    }
    public static String likeComment(){//点赞评论
        return BASEURL+"/api/community/likeComment";
    }
    public static String likeDynamic(){//点赞动态
        return BASEURL+"/api/community/likeMoment";
    }
    public static String issueComment(){//发布评论
        return BASEURL+"/api/community/issueComment";
    }
    public static String issueSubComment(){//发布二级评论
        return BASEURL+"/api/community/issueSubComment";
    }
    public static String reportMoment(){//举报动态
        return BASEURL+"/api/community/reportMoment";
    }
    public static String removeComment(){//删除评论
        return BASEURL+"/api/community/removeComment";
    }
    public static String removeMoment(){//删除动态
        return BASEURL+"/api/community/removeMoment";
    }
    public static String reportTypeList(){//动态举报类型
        return BASEURL+"/api/community/reportTypeList";
    }
    public static String getAnchorHotRankNewAnchor() {
        return BASEURL + "/api/anchorHotRank/newAnchor";
    }
    /**
     * Returns a fixed absolute URL that ignores BASEURL and socketBaseUrl, so changing either
     * inherited base does not affect it.
     */
    public static String recordVideo() {
        return "http://storage.media-host.example:7500/record/video";
    }

    public static String uploadRecordUrl() {//上传推流地址
        return BASEURL + "/api/userAnchorVideo";
    }

    public static String submitUserComment() {
        return BASEURL + "/api/userComment";
    }

    /**
     * Takes a primitive long, so it always yields a number in the path; id 3 gives
     * "/api/user/wechat/3".
     */
    public static String watchWechat(long id) {
        return  BASEURL + "/api/user/wechat/" + id;
    }

    /**
     * Takes a boxed Long, and Java string joining turns a null argument into the text "null",
     * giving BASEURL + "/api/user/showWeChat/null".
     */
    public static String showWechat(Long id) {
        return BASEURL +"/api/user/showWeChat/"+id;
    }

    public static String secretIndex() {
        //悄悄话
        return BASEURL+"/api/secret/index";
    }

    public static String mineQuestion() {
        //我已有的悄悄话
        return BASEURL+"/api/secret/question/mine";
    }

    public static String submitQuestion() {
        //提交悄悄话
        return BASEURL+"/api/secret/question";
    }

    /**
     * questionId 9 gives BASEURL + "/api/secret/question/9", a path under the same prefix that
     * submitQuestion uses.
     */
    public static String delQuestion(int questionId) {
        //删除某个悄悄话
        return BASEURL+"/api/secret/question/"+questionId;
    }

    //取得某主播全部悄悄话
    public static String userSecret(long userId) {

        return BASEURL+"/api/secret/user/"+userId;
    }

    /**
     * Same shape as userSecret but under "/api/secret/anchor/", so a user id and an anchor id
     * reach different resources.
     */
    public static String anchorSecret(long anchorId) {

        return BASEURL+"/api/secret/anchor/"+anchorId;
    }

    public static String submitAnswer() {
        //提交某悄悄话答案(主播)
        return BASEURL+"/api/secret/answer";
    }

    public static String officeHistories() {
        //往期悄悄话
        return BASEURL+"/api/secret/office/histories";
    }

    /**
     * questionId 4 gives "/api/secret/office/more/4"; officeHistories above has no id and returns
     * the whole history path.
     */
    public static String officeMore(int questionId) {
        //更多悄悄话
        return BASEURL+"/api/secret/office/more/"+questionId;
    }

    public static String listenSecret(int answerId) {
//      获取某悄悄话答案播放地址
        return BASEURL+"/api/secret/listen/"+answerId;
    }

    public static String loginByVisitor() {
//        访客登录
        return BASEURL+"/api/auth/guest";
    }

    /**
     * Binds under /api/guest, while authPhoneNumber binds under /api/user, so the caller picks the
     * one that fits its account kind.
     */
    public static String bindPhoneNumber() {
        //绑定手机号
        return BASEURL+"/api/guest/bind/mobile";
    }

    public static String authPhoneNumber() {
        //绑定手机号
        return BASEURL+"/api/user/bind/mobile";
    }

    public static String bindWechat() {
        //手机号绑定微信
        return BASEURL+"/api/guest/bind/wechat";
    }

    public static String authCaptcha() {
        //校验验证码
        return BASEURL+"/api/user/captcha";
    }

    public static String bigGiftConfig() {
        //大礼物配置
        return BASEURL+"/api/gift/config";
    }

    public static String submitAppointment() {
        //提交预约
        return BASEURL+"/api/appointment/add";
    }

    public static String getAppointmentList() {
        //预约列表
        return BASEURL+"/api/appointment/list";
    }

    /**
     * Overloads the no-argument getAppointmentList: that form returns "/api/appointment/list",
     * while userId 6 gives "/api/appointment/user/list/6".
     */
    public static String getAppointmentList(long userId) {
        //个人预约列表
        return BASEURL+"/api/appointment/user/list/"+userId;
    }

    public static String addAppointmentComent() {
        // 评论预约订单
        return BASEURL+"/api/appointment/comment";
    }

    public static String getAppointmentTypeList() {
        //预约类型
        return BASEURL+"/api/appointment/type";
    }

    public static String delAppointment(int appointmentId) {
            //删除预约
        return BASEURL+"/api/appointment/del/"+appointmentId;
    }

    /**
     * Shares the "/api/appointment/arrange/" prefix with appointment(int) and differs only by the
     * extra "channel/" segment, so id 11 gives "/arrange/channel/11" here and "/arrange/11" there.
     */
    public static String cancelAppointment(int appointmentId) {
        //取消预约
        return BASEURL+"/api/appointment/arrange/channel/"+appointmentId;
    }

    public static String appointment(int appointmentId) {
        //接约
        return BASEURL+"/api/appointment/arrange/"+appointmentId;
    }

    /**
     * Takes the id as a String appended as-is, unlike the int-based appointment methods, so
     * nothing checks that it is numeric.
     */
    public static String getAppointmentDetail(String id) {
        //约详情
        return BASEURL+"/api/appointment/info/"+id;
    }

    public static String register() {
        // 新注册账号设置
        return BASEURL+"/api/user/register/set";
    }
    public static String getSayHelloList() {
        // 打招呼
        return BASEURL+"/api/say/hello";
    }

}
