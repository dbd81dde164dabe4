/*
 * Holds the photo list reply: a status code, a message and a list of DataBean entries. Each entry
 * mixes fields the reply fills (id, imgAddress) with client-only fields (image, add). That lets
 * one list hold stored photos, pending local pictures and the add cell together.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the user's photos.
 */
public class UserPhotoEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * Remote address of a stored photo, whereas image holds a local path.
         */
        private String imgAddress;
        /**
         * Local path of a picture not yet uploaded.
         */
        private String image;
        /**
         * Marks the client-side "add a photo" cell.
         */
        private boolean add;

        /**
         * The no-argument constructor lets client code build entries by hand. For example, the add
         * cell is built with add set to true and id left at 0.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgAddress() {
            return imgAddress;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
