/*
 * Carries a status code, a message and a string data part; data stays null until set, so code
 * reading it must allow for null.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Answer whose data part is a plain string.
 */
public class BaseStringResult {
    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
