package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding a Qiniu upload token.
 */
public class QiNiuTokenEntity {

    private int code;
    /**
     * The upload token itself.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
