package com.zennolio.usee.module_work.Event;

/**
 * The newest message between two users that is to be marked read.
 */
public class UpdateMaxReadMessageEvent {
    private long messageId;
    private long formId;
    private long toId;

    public UpdateMaxReadMessageEvent(long messageId, long formId, long toId) {
        this.messageId = messageId;
        this.formId = formId;
        this.toId = toId;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getFormId() {
        return formId;
    }

    public long getToId() {
        return toId;
    }
}
