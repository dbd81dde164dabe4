/*
 * Wraps a status code, a message and a list of video entries. Each entry mixes fields read from
 * the server with client-only ones: a local path, an add-cell marker and a selection flag, which
 * client code sets itself. Only the entries implement Serializable, so a list of DataBean can
 * travel in an Intent. Java serialization of this outer wrapper would throw
 * NotSerializableException.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding the user's videos.
 */
public class MyVideoEntity {

    private int code;
    private String msg;
    /**
     * Null if the answer has no data key; the getter returns this same list, not a copy.
     */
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

    /**
     * Serializable because lists of them are handed on in an Intent.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String videoUrl;
        private String videoPhotoUrl;
        private int timeLength;
        /**
         * Primitive, so an entry without a price reads 0, the same as a price of zero.
         */
        private int price;
        private int audit;
        /**
         * The free flag is a boolean here, unlike the int flags of the chat message beans, so the
         * two shapes cannot be swapped.
         */
        private boolean free;
        private boolean cover;
        /**
         * Local path of a video not yet uploaded.
         */
        private String image;
        /**
         * Marks the client-side "add a video" cell.
         */
        private boolean add;
        /**
         * Client-side selection state.
         */
        private boolean select;

        /**
         * A public no-argument constructor lets client code build the add cell and local entries
         * directly; every field starts at null, 0 or false.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPhotoUrl() {
            return videoPhotoUrl;
        }

        public void setVideoPhotoUrl(String videoPhotoUrl) {
            this.videoPhotoUrl = videoPhotoUrl;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public boolean isCover() {
            return cover;
        }

        public void setCover(boolean cover) {
            this.cover = cover;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
