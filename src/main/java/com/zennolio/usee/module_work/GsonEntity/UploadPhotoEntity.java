/*
 * Holds the photo upload reply: a status code, a message and a DataBean carrying the new photo's
 * id.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer to a photo upload.
 */
public class UploadPhotoEntity {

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

        /**
         * Id of the stored photo.
         */
        private int id;

        /**
         * Explicit no-argument constructor. id starts at 0 until set, so an id of 0 cannot be told
         * apart from one that was never filled.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
