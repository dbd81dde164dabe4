/*
 * Carries a status code, a message and a boolean data flag; data starts false, so a flag that was
 * never set reads the same as an explicit false.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Answer whose data part is a single flag.
 */
public class BaseBooleanResult {
    private int code;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
