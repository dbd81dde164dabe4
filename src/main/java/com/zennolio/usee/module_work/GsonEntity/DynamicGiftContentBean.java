/*
 * Holds the content of one socket message about a gift sent on a moment: the moment, the gift id
 * and quantity, and a nested sender with nickname, small image and sex. Plain getters and setters
 * only.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a socket message about a gift sent on a moment.
 */
public class DynamicGiftContentBean {

    private long momentId;
    /**
     * A long, like the id of Gift, so it can be compared with Gift.getId() directly.
     */
    private long giftId;
    private int quantity;
    /**
     * Null unless set; reading the sender's name needs a check on getSrcUser() first.
     */
    private SrcUserBean srcUser;

    public long getMomentId() {
        return momentId;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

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

    public SrcUserBean getSrcUser() {
        return srcUser;
    }

    public void setSrcUser(SrcUserBean srcUser) {
        this.srcUser = srcUser;
    }

    public static class SrcUserBean {

        private String nickName;
        private String smallImage;
        /**
         * An int that stays 0 when absent; its values are not checked here.
         */
        private int sex;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
