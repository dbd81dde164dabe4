/*
 * Maps the one-click greeting answer: a status code and a list of users, each with the greeting
 * prepared for them. Fields are read and written only through plain accessors, so whatever fills
 * the object is what callers read back, unchanged.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the users a greeting can be sent to in one click.
 */
public class OneClickHelloEntity {

    private int code;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * in this entity.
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

        private long userId;
        private String nickName;
        private String smallImage;
        /**
         * The greeting sent to this user.
         */
        private String word;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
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

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
