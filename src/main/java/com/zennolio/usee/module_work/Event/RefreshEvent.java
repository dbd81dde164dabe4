package com.zennolio.usee.module_work.Event;

/**
 * The profile page scrolled to its bottom; the visible tab loads more.
 */
public class RefreshEvent {
    private boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
