/*
 * Holds a video message's id, video URL, still-image URL, free flag, price and paid state. Each
 * value is read and written through plain accessors with no checks.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a video chat message.
 */
public class MessageVideoContentBean {

    /**
     * Long rather than long, so a missing id is null, not 0.
     */
    private Long id;
    private String videoUrl;
    private String videoPhotoUrl;
    /**
     * 1 for a free video.
     */
    private int free;
    /**
     * Boxed like the picture price, so it is null when absent, and unboxing it then throws.
     */
    private Integer price;
    private boolean paid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
