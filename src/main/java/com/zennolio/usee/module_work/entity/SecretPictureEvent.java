/*
 * Carries a free flag and an int price together as one event object; the two values are
 * independent and nothing here checks them against each other.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Price chosen for a secret picture, posted on EventBus to SecretPictureActivity.
 */
public class SecretPictureEvent {
    private boolean free;
    private int secretPhotoPrice;

    /**
     * The Integer price is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public SecretPictureEvent(boolean free, Integer secretPhotoPrice) {
        this.free = free;
        this.secretPhotoPrice = secretPhotoPrice;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getSecretPhotoPrice() {
        return secretPhotoPrice;
    }

    public void setSecretPhotoPrice(int secretPhotoPrice) {
        this.secretPhotoPrice = secretPhotoPrice;
    }
}
