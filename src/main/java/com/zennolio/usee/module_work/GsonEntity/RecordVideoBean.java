package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a video record request: a status code and a result string.
 */
public class RecordVideoBean {

    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
