/*
 * Reads a login answer as a status code, a message and a data object. The data object carries the
 * session token and a large profile of the signed-in user, including the socket host and port. To
 * reach any profile value, code walks from getData to getUserInfo. Each of these steps is null
 * when its JSON object is missing. Every field maps to the JSON key of the same name. Primitive
 * fields keep 0 or false when their key is absent, and object fields keep null, so a partly filled
 * answer still builds without error.
 */
package com.zennolio.usee.module_work.GsonEntity;

import com.zennolio.usee.module_common.entity.UserInformation;

import java.util.List;

/**
 * Answer to a login: the session token and the user's own profile.
 */
public class LoginInfo {

    /**
     * Reads 0 when the key is absent, so a missing code cannot be told apart from a sent 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the answer has no data object, for example on a failed login that sends only code
     * and msg; check it before calling getToken or getUserInfo.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its only members are the token and the profile; it mirrors the nesting of the JSON data
     * object.
     */
    public static class DataBean {

        /**
         * Returned as sent, with no trimming or check; null if absent.
         */
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Each field is filled by name from the userInfo object. Any key the JSON carries that has
         * no matching field is dropped, so a new server field needs a field here before it can be
         * read.
         */
        public static class UserInfoBean {

            /**
             * The id is an int here, while several other beans keep user ids as long, so moving an
             * id between them needs a cast in one direction.
             */
            private int id;
            private String nickName;
            /**
             * Held as a plain String, just as it arrives in the answer.
             */
            private String password;
            private String smallImage;
            private String bigImage;
            /**
             * A long, so the coin balance can hold values beyond int range.
             */
            private long goldCoin;
            private int level;
            private int fansQuantity;
            private int followsQuantity;
            private int chatPrice;
            private boolean anchor;
            /**
             * A numeric code as sent; this class maps it to nothing.
             */
            private int sex;
            /**
             * A date kept as a string that is neither parsed nor checked here.
             */
            private String birthday;
            private int height;
            private String country;
            private String autograph;
            /**
             * Reuses the tag type from UserInformation rather than declaring its own, so a change
             * to that type also changes what this list accepts.
             */
            private List<UserInformation.AnchorTagsBean> anchorTags;
            private boolean newer;
            private boolean firstLoginToday;
            private String inviteCode;
            private boolean vip;
            /**
             * A time kept as a string; nothing here compares it to the current time.
             */
            private String vipExpirationTime;
            private String occupation;
            private String emotionally;
            /**
             * The bust, waistline and hip values are strings, so any number in them must be parsed
             * by the caller.
             */
            private String bust;
            private String waistline;
            private String hip;
            /**
             * Reads false when absent, just as an account that is not bound reads false.
             */
            private boolean guestBind;
            private boolean mobileBind;
            /**
             * Socket host; empty when the default one is to be kept.
             */
            private String parseIp;
            /**
             * Socket port; 0 when the default one is to be kept.
             */
            private int socketPort;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public void setSmallImage(String smallImage) {
                this.smallImage = smallImage;
            }

            public String getBigImage() {
                return bigImage;
            }

            public void setBigImage(String bigImage) {
                this.bigImage = bigImage;
            }

            public long getGoldCoin() {
                return goldCoin;
            }

            public void setGoldCoin(long goldCoin) {
                this.goldCoin = goldCoin;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getFansQuantity() {
                return fansQuantity;
            }

            public void setFansQuantity(int fansQuantity) {
                this.fansQuantity = fansQuantity;
            }

            public int getFollowsQuantity() {
                return followsQuantity;
            }

            public void setFollowsQuantity(int followsQuantity) {
                this.followsQuantity = followsQuantity;
            }

            public int getChatPrice() {
                return chatPrice;
            }

            public void setChatPrice(int chatPrice) {
                this.chatPrice = chatPrice;
            }

            public boolean isAnchor() {
                return anchor;
            }

            public void setAnchor(boolean anchor) {
                this.anchor = anchor;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public List<UserInformation.AnchorTagsBean> getAnchorTags() {
                return anchorTags;
            }

            public void setAnchorTags(List<UserInformation.AnchorTagsBean> anchorTags) {
                this.anchorTags = anchorTags;
            }

            public boolean isNewer() {
                return newer;
            }

            public void setNewer(boolean newer) {
                this.newer = newer;
            }

            public boolean isFirstLoginToday() {
                return firstLoginToday;
            }

            public void setFirstLoginToday(boolean firstLoginToday) {
                this.firstLoginToday = firstLoginToday;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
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

            /**
             * Returns null rather than empty when the key is absent, so a check for the
             * keep-default case should cover both.
             */
            public String getParseIp() {
                return parseIp;
            }

            public void setParseIp(String parseIp) {
                this.parseIp = parseIp;
            }

            /**
             * Returns 0 both when the server sends 0 and when it leaves the key out, so the two
             * cases look the same here.
             */
            public int getSocketPort() {
                return socketPort;
            }

            public void setSocketPort(int socketPort) {
                this.socketPort = socketPort;
            }
        }
    }
}
