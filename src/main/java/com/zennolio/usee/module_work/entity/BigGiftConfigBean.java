/*
 * Wraps a code, a message and a nested DataBean that holds two config strings and an int version.
 * The outer data field is null until set, so getData().getVersion() fails on an answer whose data
 * part was never filled.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Answer of the big-gift (cocos) configuration request.
 */
public class BigGiftConfigBean {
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
     * Download addresses of the animation config and the cocos zip, and their version.
     */
    public static class DataBean {
        private String animationConfig;
        private String cocosZipConfig;
        /**
         * version is an int that starts at 0 when not set; this class compares nothing against it.
         */
        private int version;

        public String getAnimationConfig() {
            return animationConfig;
        }

        public void setAnimationConfig(String animationConfig) {
            this.animationConfig = animationConfig;
        }

        public String getCocosZipConfig() {
            return cocosZipConfig;
        }

        public void setCocosZipConfig(String cocosZipConfig) {
            this.cocosZipConfig = cocosZipConfig;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
