package com.zennolio.usee.module_work.Event;

/**
 * Starts (true) or stops (false) the home banner's auto scrolling.
 */
public class StartCycleEvent {
    private boolean autoCycle;

    public StartCycleEvent(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public boolean isAutoCycle() {
        return autoCycle;
    }
}
