/*
 * Holds another user's basic info: a status code, a message and a DataBean with a nickname, a
 * picture address and two flags.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding another user's basic information.
 */
public class UserbasicEntity {

    private int code;
    private String msg;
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
     * Plain holder with no explicit constructor. Until set, both booleans read false, which means
     * not an anchor and voice chat off.
     */
    public static class DataBean {

        private String nickName;
        private String smallImage;
        /**
         * Because the field is a boolean named anchor, its accessor is isAnchor(), not
         * getAnchor().
         */
        private boolean anchor;
        /**
         * true when voice chat is enabled for this user.
         */
        private boolean voiceChatOpen;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public boolean isAnchor() {
            return anchor;
        }

        public void setAnchor(boolean anchor) {
            this.anchor = anchor;
        }

        public boolean isVoiceChatOpen() {
            return voiceChatOpen;
        }

        public void setVoiceChatOpen(boolean voiceChatOpen) {
            this.voiceChatOpen = voiceChatOpen;
        }
    }
}
