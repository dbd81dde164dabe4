package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to the daily sign-in request; only the status code is read.
 */
public class UserSignEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
