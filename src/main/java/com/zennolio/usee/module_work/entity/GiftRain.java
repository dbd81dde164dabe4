package com.zennolio.usee.module_work.entity;

/**
 * A gift rain shown with the gift it belongs to (matched by gift id and sender/receiver ids).
 */
public class GiftRain {
    private long id;
    private long fromIdx;
    private long toIdx;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(long fromIdx) {
        this.fromIdx = fromIdx;
    }

    public long getToIdx() {
        return toIdx;
    }

    public void setToIdx(long toIdx) {
        this.toIdx = toIdx;
    }
}
