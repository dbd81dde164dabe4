/*
 * Holds the private photo list reply: a status code, a message and a list of DataBean entries.
 * Each entry carries the server fields (id, imgAddress, audit, secretPhotoPrice, free). It also
 * carries the same client-only image and add fields as UserPhotoEntity.DataBean. The two DataBean
 * types are unrelated classes, so entries cannot move between the two lists without being copied
 * field by field.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the user's private photos.
 */
public class UserPhotoSecretEntity {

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
        private String imgAddress;
        /**
         * An int code whose values get no meaning in the shown code; an unset entry reads as 0.
         */
        private int audit;
        /**
         * Plain int with no range check, stored independently of the free flag.
         */
        private int secretPhotoPrice;
        /**
         * Because the field is a boolean named free, its accessor is isFree(). It reads false
         * until set.
         */
        private boolean free;
        /**
         * Local path of a picture not yet uploaded.
         */
        private String image;
        /**
         * Marks the client-side "add a photo" cell.
         */
        private boolean add;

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

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getSecretPhotoPrice() {
            return secretPhotoPrice;
        }

        public void setSecretPhotoPrice(int secretPhotoPrice) {
            this.secretPhotoPrice = secretPhotoPrice;
        }

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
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
