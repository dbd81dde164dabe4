package com.zennolio.usee.module_work.Event;

/**
 * A moment was handled: type 0 reported, 1 deleted, 2 not interested.
 */
public class DynamicOperateEvent {
    private int type;
    private int dynamicId;

    public DynamicOperateEvent(int type, int dynamicId) {
        this.type = type;
        this.dynamicId = dynamicId;
    }

    public int getType() {
        return type;
    }

    public int getDynamicId() {
        return dynamicId;
    }
}
