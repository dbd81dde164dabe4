/*
 * Wraps an upload reply: a status code, a message and a DataBean whose only field is the stored
 * file's address. Reaching the address takes getData().getFileUrl(). data is null until set, so
 * that chain needs a null check.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to an image upload: the address of the stored file.
 */
public class UploadImage {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
