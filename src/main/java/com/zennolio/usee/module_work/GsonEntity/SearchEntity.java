/*
 * Maps a search answer: a status code and a list of matching users, each with id, nickname, small
 * image and status.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the users found by a search.
 */
public class SearchEntity {

    private int code;
    /**
     * Null until set; an empty list and a null one are different cases for callers.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A long, unlike the int anchorId in RecommendEntity and RoomHotRankEntity, so values past
         * 2147483647 fit here.
         */
        private long id;
        private String nickName;
        private String smallImage;
        /**
         * 0 until set; its values are not interpreted here.
         */
        private int userStatus;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
