package com.zennolio.usee.module_common.entity;

import java.util.List;

/**
 * Answer of getLiveConfig: the server's configuration items. Each item is an id (one of
 * LiveConfigStatus) and its value as text: a URL, a number or "true"/"false". Read with Gson, so
 * field names are the JSON keys.
 */
public class LiveConfig {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer id;
        private String data;

        public Integer getId() {
            return id;
        }

        public String getData() {
            return data;
        }

        @Override
        public String toString() {
            return id + "=" + data;
        }
    }
}
