/*
 * Carries a picture message's id, address, free and secret flags, price and paid state. The free
 * and secret flags are ints while paid is a boolean, so the two kinds must be tested differently.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a picture chat message.
 */
public class MessageImageContentBean {

    /**
     * Long rather than long, so a missing id is null, not 0.
     */
    private Long id;
    private String imgAddress;
    /**
     * 1 for a free picture.
     */
    private int free;
    /**
     * 1 for a private picture.
     */
    private int secret;
    /**
     * Boxed, so an image with no price in the JSON keeps null here; unboxing it into an int would
     * then throw NullPointerException.
     */
    private Integer secretPhotoPrice;
    /**
     * Reads false when the key is missing.
     */
    private boolean paid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public Integer getSecretPhotoPrice() {
        return secretPhotoPrice;
    }

    public void setSecretPhotoPrice(Integer secretPhotoPrice) {
        this.secretPhotoPrice = secretPhotoPrice;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
