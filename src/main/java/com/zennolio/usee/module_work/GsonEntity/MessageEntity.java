/*
 * Wraps a status code and a list of messages. Each message has its own id, source and destination
 * ids, text content and a numeric creation time. The getters return the stored values and the
 * stored list as they are.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the system messages.
 */
public class MessageEntity {

    /**
     * Reads 0 when the key is absent, because int fields keep their default.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private long id;
        /**
         * The source and destination ids as sent; both read 0 if their key is absent.
         */
        private long srcId;
        private long destId;
        private String content;
        /**
         * Kept as a raw long; this class applies no unit or conversion.
         */
        private long createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getSrcId() {
            return srcId;
        }

        public void setSrcId(long srcId) {
            this.srcId = srcId;
        }

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
