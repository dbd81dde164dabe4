/*
 * Wraps the answer listing the home-page tabs as a status code, a message and a list of DataBean
 * entries. Each entry carries an id, a name, a type and a value, plus a screen flag that only the
 * client sets. DataBean is Serializable so it can travel in a Bundle, but the outer wrapper is
 * not.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding the home-page tabs.
 */
public class AnchorHotRankTopEntity {

    private int code;
    private String msg;
    /**
     * Null until set. The getter hands back this same list rather than a copy.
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
     * One home-page tab. Serializable because it travels in a fragment Bundle.
     */
    public static class DataBean implements Serializable {

        /**
         * A plain int whose meaning the code does not define. It stays 0 when never set.
         */
        private int id;
        private String name;
        private int type;
        private String value;
        /**
         * Set on the client when this entry is the one shown.
         */
        private boolean screen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isScreen() {
            return screen;
        }

        /**
         * Affects only this entry. If screen is set on one entry, the flag on the other entries is
         * not cleared, so the caller must unset the previous one.
         */
        public void setScreen(boolean screen) {
            this.screen = screen;
        }
    }
}
