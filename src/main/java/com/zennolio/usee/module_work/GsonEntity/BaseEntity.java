package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer that carries only a status code and a message.
 */
public class BaseEntity {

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
