package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a phone binding or verification code request.
 */
public class BindingPhoneEntity {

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
