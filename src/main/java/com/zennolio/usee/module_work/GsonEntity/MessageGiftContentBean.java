package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a gift chat message; also built on the client and written out with Gson.
 */
public class MessageGiftContentBean {

    private long giftId;
    private int quantity;

    public MessageGiftContentBean() {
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
}
