/*
 * Keeps a gift id together with the two users' ids and head-image strings. Two constructors fill
 * it and there is no no-arg constructor, so every instance starts from one of them; the setters
 * can change any field later.
 */
package com.zennolio.usee.module_work.entity;

/**
 * A big gift to play as a cocos animation, with the sender's and receiver's head images.
 */
public class CocosGiftInfoBean {
    private int giftId;
    private long fromUserId;
    private long toUserId;
    private String fromUserIcon;
    private String toUserIcon;

    /**
     * This shorter form leaves fromUserId and toUserId at 0, so code reading the ids must not
     * treat 0 as a real user when this constructor was used.
     */
    public CocosGiftInfoBean(int giftId, String fromUserIcon, String toUserIcon) {
        this.giftId = giftId;
        this.fromUserIcon = fromUserIcon;
        this.toUserIcon = toUserIcon;
    }

    public CocosGiftInfoBean(int giftId, long fromUserId, long toUserId, String fromUserIcon, String toUserIcon) {
        this.giftId = giftId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.fromUserIcon = fromUserIcon;
        this.toUserIcon = toUserIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }
}
