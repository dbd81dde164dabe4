package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a gift message received while offline.
 */
public class OffLineGiftMessageBean {

    private int giftId;
    /**
     * 2 and 3 are the large animated gifts.
     */
    private int giftType;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
