package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a follow or unfollow request: only the status code and message are read.
 */
public class AttentionEntity {

    private int code;
    private String msg;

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
}
