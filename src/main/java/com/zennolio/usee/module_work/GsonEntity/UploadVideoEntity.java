package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to saving an uploaded video or voice file.
 */
public class UploadVideoEntity {

    private int code;
    private String msg;
    /**
     * Left untyped: callers never look inside it, so any JSON value is accepted.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
