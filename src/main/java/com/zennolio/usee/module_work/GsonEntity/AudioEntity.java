/*
 * Wraps the answer for a voice introduction as a status code plus a DataBean holding a URL and a
 * length. No logic here goes beyond getters and setters.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * Answer holding the user's voice introduction.
 */
public class AudioEntity {

    private int code;
    /**
     * Null until set, so check it before reading voiceUrl.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String voiceUrl;
        /**
         * Length in seconds.
         */
        private long timeLength;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * A long, whereas the same pair in UserVoiceResponseVO uses an int. Assigning this value
         * there needs a cast.
         */
        public long getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(long timeLength) {
            this.timeLength = timeLength;
        }
    }
}
