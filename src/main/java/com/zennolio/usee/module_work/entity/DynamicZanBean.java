/*
 * Holds the status code and message a like request returns; neither value is checked or
 * interpreted here.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Answer of the moment like request.
 */
public class DynamicZanBean {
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
