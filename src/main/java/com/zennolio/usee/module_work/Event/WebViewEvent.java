package com.zennolio.usee.module_work.Event;

/**
 * Forwards the page state to the home web view: 0 resume, 1 pause, 2 destroy.
 */
public class WebViewEvent {
    private int state;

    public WebViewEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
