/*
 * Carries three values set together by the constructor: the checked state, a dynamicId and a
 * zanCount. Each value has a plain getter and setter.
 */
package com.zennolio.usee.module_work.Event;

/**
 * 点赞事件
 */
public class ZanOperateEvent {
    private boolean isChecked;
    private int dynamicId;
    /**
     * zanCount is stored exactly as given; nothing here derives it from isChecked or keeps the two
     * consistent.
     */
    private int zanCount;

    public ZanOperateEvent(boolean isChecked, int dynamicId, int zanCount) {
        this.isChecked = isChecked;
        this.dynamicId = dynamicId;
        this.zanCount = zanCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
