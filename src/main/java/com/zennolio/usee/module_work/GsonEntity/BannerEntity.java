/*
 * Holds a server answer as a status code, a message and a list of banners, each with a name, an
 * image and a link, all kept as text. There is no logic beyond getters and setters, so nothing is
 * checked or derived.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the banners.
 */
public class BannerEntity {

    private int code;
    private String msg;
    /**
     * Stays null unless set, so callers check it before iterating; an empty list means there are
     * no banners.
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
     * One banner row; each of its three fields stays null when not given.
     */
    public static class DataBean {

        private String name;
        private String image;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
