/*
 * Holds the data for choosing a chat partner: a list of anchor rows with price and video fields,
 * and a list of impression tags with a name, a color and an anchor count. An anchor row can also
 * be built on the client through its id constructor, for example with -1 for a placeholder. Only
 * getters, setters and constructors; no field is checked or derived.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the anchors to choose from for a chat, and the tags to filter them by.
 */
public class ChoseChatEntity {

    /**
     * The answer keeps only data; with no code or msg field, a status in the answer is not stored
     * in this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null unless set; it may hold client-made rows whose id is -1, so code that uses
         * ids should test for that value first.
         */
        private List<AnchorsBean> anchors;
        private List<ImpressTagsBean> impressTags;

        public List<AnchorsBean> getAnchors() {
            return anchors;
        }

        public void setAnchors(List<AnchorsBean> anchors) {
            this.anchors = anchors;
        }

        public List<ImpressTagsBean> getImpressTags() {
            return impressTags;
        }

        public void setImpressTags(List<ImpressTagsBean> impressTags) {
            this.impressTags = impressTags;
        }

        public static class AnchorsBean {

            /**
             * -1 marks a placeholder row made on the client.
             */
            private long id;
            /**
             * Whole coins as an int; 0 when absent, which cannot be told from a real price of 0.
             */
            private int chatPrice;
            private String videoUrl;
            private String videoPhotoUrl;
            /**
             * true when videoUrl is a plain address; otherwise it is encrypted.
             */
            private boolean free;

            /**
             * Kept explicitly because declaring the id constructor below stops Java from supplying
             * a no-argument one.
             */
            public AnchorsBean() {
            }

            /**
             * Sets only id; chatPrice stays 0, both URLs stay null and free stays false.
             */
            public AnchorsBean(long id) {
                this.id = id;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getChatPrice() {
                return chatPrice;
            }

            public void setChatPrice(int chatPrice) {
                this.chatPrice = chatPrice;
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

            /**
             * False unless set, so a row whose answer omits free counts as having an encrypted
             * videoUrl.
             */
            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }
        }

        public static class ImpressTagsBean {

            private int id;
            private String name;
            /**
             * Kept as the text given; no parsing into a color value happens here.
             */
            private String color;
            private int anchorQuantity;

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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getAnchorQuantity() {
                return anchorQuantity;
            }

            public void setAnchorQuantity(int anchorQuantity) {
                this.anchorQuantity = anchorQuantity;
            }
        }
    }
}
