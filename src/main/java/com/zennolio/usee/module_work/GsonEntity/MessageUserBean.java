/*
 * Reads only a status code at the top level. The nested DataBean declares no fields of its own and
 * only holds MaxMessageBean. MaxMessageBean describes the latest message by its content, a numeric
 * type, a creation time and a tag.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding the users the current user has messages with.
 */
public class MessageUserBean {

    /**
     * Reads 0 when the answer lacks the key.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * The latest message exchanged with a user.
         */
        public static class MaxMessageBean {

            private String content;
            /**
             * A numeric kind as sent; this class maps it to none of the content beans.
             */
            private int type;
            /**
             * A raw long with no unit conversion here.
             */
            private long createTime;
            private long tag;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getTag() {
                return tag;
            }

            public void setTag(long tag) {
                this.tag = tag;
            }
        }
    }
}
