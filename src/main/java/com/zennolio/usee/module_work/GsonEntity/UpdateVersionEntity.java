/*
 * Holds the version reply: a status code, a message and a nested DataBean with the version
 * details. Every field is a plain value with a getter and setter. data stays null until set, so
 * check getData() before reading the details.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer describing the latest app version.
 */
public class UpdateVersionEntity {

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

        private String version;
        private String content;
        /**
         * Two download addresses are kept side by side; nothing in this class picks between them.
         */
        private String downloadAddress;
        private String downloadAddressForPage;
        /**
         * An int rather than a boolean, so it can carry more than two states; the shown code gives
         * no meaning to particular values.
         */
        private int forceUpdate;
        /**
         * Because the field is a boolean named update, its accessor is isUpdate(), not
         * getUpdate(). It reads false until set.
         */
        private boolean update;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadAddress() {
            return downloadAddress;
        }

        public void setDownloadAddress(String downloadAddress) {
            this.downloadAddress = downloadAddress;
        }

        public String getDownloadAddressForPage() {
            return downloadAddressForPage;
        }

        public void setDownloadAddressForPage(String downloadAddressForPage) {
            this.downloadAddressForPage = downloadAddressForPage;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
