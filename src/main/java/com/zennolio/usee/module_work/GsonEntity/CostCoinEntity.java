package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a coin payment for paid content or a gift.
 */
public class CostCoinEntity {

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
