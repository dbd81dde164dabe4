package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a verification code request made while logging in by phone.
 */
public class LoginByNumberEntity {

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
