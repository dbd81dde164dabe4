/*
 * Maps the recommendation answer: a status code, a message and a list of anchors, each with id,
 * nickname, image, shown address, chat price and status. The class only stores what it is given;
 * no value is checked or converted.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding recommended anchors.
 */
public class RecommendEntity {

    private int code;
    private String msg;
    /**
     * Stays null unless set, so callers must check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as an int, so ids are limited to 2147483647, while the user ids in
         * OneClickHelloEntity and SearchEntity are longs.
         */
        private int anchorId;
        private String nickName;
        private String smallImage;
        private String showAddress;
        /**
         * chatPrice and userStatus read 0 until set, which callers cannot tell apart from a real
         * 0.
         */
        private int chatPrice;
        private int userStatus;

        public int getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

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

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }

        public int getChatPrice() {
            return chatPrice;
        }

        public void setChatPrice(int chatPrice) {
            this.chatPrice = chatPrice;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
