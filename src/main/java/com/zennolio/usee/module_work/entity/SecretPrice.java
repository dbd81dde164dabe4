package com.zennolio.usee.module_work.entity;

import java.io.Serializable;

/**
 * Price chosen for a secret video, returned to MyVideoActivity as a Serializable extra.
 */
public class SecretPrice implements Serializable {
    private boolean free;
    private int secretPhotoPrice;

    private static final long serialVersionUID = 1L;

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
