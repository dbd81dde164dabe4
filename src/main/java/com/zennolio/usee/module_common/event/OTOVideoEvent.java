package com.zennolio.usee.module_common.event;

/**
 * EventBus message between the one-to-one call screens and the video surface. msgType says what
 * changed: 1 swap big/small video, 2 mute the microphone, 5 hands-free, 7 hang up, 8 beauty
 * filter; msgContent carries the new on/off value (a Boolean) where the type has one.
 */
public class OTOVideoEvent {

    private final int msgType;
    private final Object msgContent;

    public OTOVideoEvent(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
