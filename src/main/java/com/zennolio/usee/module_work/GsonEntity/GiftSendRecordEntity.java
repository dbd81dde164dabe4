/*
 * Holds a list of sent-gift records read from JSON. Each record names a gift id and a quantity,
 * plus the sender's and the receiver's id, nickname and large image. The outer object only wraps
 * the list, and getData hands back the same list object it stores, so any change to it is seen by
 * every holder of this entity.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding the gifts sent on a video.
 */
public class GiftSendRecordEntity {

    /**
     * Null when the answer has no data key, since nothing here sets a default; code that loops
     * over it should check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One gift sent: the gift, how many, and who sent it to whom.
     */
    public static class DataBean {

        private long giftId;
        /**
         * A missing quantity reads as 0 rather than 1, because an int field keeps its Java default
         * when the key is absent.
         */
        private int quantity;
        private long senderId;
        /**
         * The form prefix marks the sender side and the to prefix marks the receiver side. The
         * field names are the JSON keys, so they must keep this spelling for the mapping to fill
         * them.
         */
        private String formNickName;
        private String formBigImage;
        private long receiverId;
        private String toNickName;
        private String toBigImage;

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public long getSenderId() {
            return senderId;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public String getFormNickName() {
            return formNickName;
        }

        public void setFormNickName(String formNickName) {
            this.formNickName = formNickName;
        }

        public String getFormBigImage() {
            return formBigImage;
        }

        public void setFormBigImage(String formBigImage) {
            this.formBigImage = formBigImage;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public String getToBigImage() {
            return toBigImage;
        }

        public void setToBigImage(String toBigImage) {
            this.toBigImage = toBigImage;
        }
    }
}
