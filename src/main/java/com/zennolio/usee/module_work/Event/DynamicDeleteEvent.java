package com.zennolio.usee.module_work.Event;

/**
 * The user was unfollowed: moments whose author id equals id leave the follow list.
 */
public class DynamicDeleteEvent {
    private long id;

    public DynamicDeleteEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
