package com.zennolio.usee.module_work.Event;

/**
 * Asks the chat screen to open the local video picker with this request code.
 */
public class GetVideoFromLocalEvent {
    private int requestCode;

    public GetVideoFromLocalEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
