package com.zennolio.usee.module_work.Event;

/**
 * Follow state changed for the list item at position.
 */
public class AttionEvent {
    private boolean attention;
    private int position;

    public AttionEvent(boolean attention, int position) {
        this.attention = attention;
        this.position = position;
    }

    public boolean isAttention() {
        return attention;
    }

    public int getPosition() {
        return position;
    }
}
