package com.zennolio.usee.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's own data (AppStatus.ownUserInfo), filled from the login answer and later
 * profile answers, and kept across restarts as JSON through SPUtils. A Gson bean: the field names
 * are the JSON keys. userCash, pwd and wechat are read directly by some callers.
 */
public class UserInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    private static UserInformation instance;

    /** Coin balance. */
    public long userCash;
    /** Password from the login answer; part of the live key (CachePref). */
    public String pwd;
    /** The WeChat id this user offers to others. */
    public String wechat;
    /** Server user id. */
    private int userId;
    /** Login account name. */
    private String userAccount;
    private String nickName;
    /** Avatar URL (the login answer's smallImage). */
    private String headImage;
    /** Large profile image URL (the login answer's bigImage). */
    private String userBgImage;
    /** 0 female, 1 male. */
    private int userSex;
    private String birthDay;
    /** Height in cm. */
    private int height;
    private String country;
    /** Self-introduction (the login answer's autograph). */
    private String signatures;
    private String occupation;
    /** Relationship status. */
    private String emotionally;
    private String bust;
    private String waistline;
    private String hip;
    /** Personal tags. */
    private List<AnchorTagsBean> anchorTags;
    /** User level. */
    private int baseLevel;
    /** Number of fans. */
    private int fans;
    /** Number of users followed. */
    private int follow;
    /** True for an anchor (host) account. */
    private boolean anchor;
    /** Anchor certification: 1 not applied, 2 submitted, 3 passed, 4 refused. */
    private int authStatus;
    /** Video call price per minute, in coins (anchors). */
    private int chatPrice;
    /** Voice call price per minute, in coins (anchors). */
    private int voiceChatPrice;
    /** Whether the anchor takes voice calls. */
    private boolean voiceOpen;
    private boolean vip;
    /** When VIP ends, as the server's date text. */
    private String vipExpirationTime;
    /** True on the first login after registering. */
    private boolean newer;
    /** True on the first login of the day. */
    private boolean firstLogintoday;
    /** This user's own invite code. */
    private String inviteCode;
    /** True once a guest account has been bound to a phone or WeChat. */
    private boolean guestBind;
    /** True once the account has been certified by phone. */
    private boolean mobileBind;
    /** Last known location, set from the device. */
    private double latitude;
    private double longitude;
    /** Whether the lucky draw is open to this user. */
    private Boolean drawPrizeOpen;

    /**
     * The shared instance used when nothing was saved; created on first call.
     */
    public static UserInformation getInstance() {
        if (instance == null) {
            instance = new UserInformation();
        }
        return instance;
    }

    public long getUserCash() {
        return userCash;
    }

    public void setUserCash(long userCash) {
        this.userCash = userCash;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserBgImage() {
        return userBgImage;
    }

    public void setUserBgImage(String userBgImage) {
        this.userBgImage = userBgImage;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getEmotionally() {
        return emotionally;
    }

    public void setEmotionally(String emotionally) {
        this.emotionally = emotionally;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaistline() {
        return waistline;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public List<AnchorTagsBean> getAnchorTags() {
        return anchorTags;
    }

    public void setAnchorTags(List<AnchorTagsBean> anchorTags) {
        this.anchorTags = anchorTags;
    }

    public int getBaseLevel() {
        return baseLevel;
    }

    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getChatPrice() {
        return chatPrice;
    }

    public void setChatPrice(int chatPrice) {
        this.chatPrice = chatPrice;
    }

    public int getVoiceChatPrice() {
        return voiceChatPrice;
    }

    public void setVoiceChatPrice(int voiceChatPrice) {
        this.voiceChatPrice = voiceChatPrice;
    }

    public boolean isVoiceOpen() {
        return voiceOpen;
    }

    public void setVoiceOpen(boolean voiceOpen) {
        this.voiceOpen = voiceOpen;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public boolean isNewer() {
        return newer;
    }

    public void setNewer(boolean newer) {
        this.newer = newer;
    }

    public boolean isFirstLogintoday() {
        return firstLogintoday;
    }

    public void setFirstLogintoday(boolean firstLogintoday) {
        this.firstLogintoday = firstLogintoday;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isGuestBind() {
        return guestBind;
    }

    public void setGuestBind(boolean guestBind) {
        this.guestBind = guestBind;
    }

    public boolean isMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(boolean mobileBind) {
        this.mobileBind = mobileBind;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDrawPrizeOpen(Boolean drawPrizeOpen) {
        this.drawPrizeOpen = drawPrizeOpen;
    }

    /**
     * One personal tag: id, display name and colour (as "#rrggbb").
     */
    public static class AnchorTagsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private long id;
        private String enName;
        private String color;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
