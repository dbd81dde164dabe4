package com.zennolio.usee.module_work.Event;

/**
 * A system message arrived; the call screen shows its text in a pop-up.
 */
public class ShowSystemMessageEvent {
    private String message;

    public ShowSystemMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
