package com.zennolio.usee.module_work.Event;

/**
 * State of the chat connections, as a code (2, 3, 4, 6, 7).
 */
public class ImEvent {
    private int code;

    public ImEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
