/*
 * Each constructor sets the type plus exactly one payload. The other payload fields keep their
 * defaults (null for messageBean and messageBeans, 0 for count), so a receiver should read only
 * the field that its type's constructor filled.
 */
package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.entity.MessageBean;

import java.util.List;

/**
 * Chat message notice. Type 0 new message, 1 messages updated (messageBeans), 5 send state
 * changed, 7 unread count cleared.
 */
public class MessageEvent {
    private int type;
    private MessageBean messageBean;
    private List<MessageBean> messageBeans;
    private int count;

    public MessageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    /**
     * The list is stored as given, not copied, so the poster and every receiver share the same
     * list object.
     */
    public MessageEvent(int type, List<MessageBean> messageBeans) {
        this.type = type;
        this.messageBeans = messageBeans;
    }

    public MessageEvent(int type, MessageBean messageBean) {
        this.type = type;
        this.messageBean = messageBean;
    }

    public int getType() {
        return type;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public List<MessageBean> getMessageBeans() {
        return messageBeans;
    }

    public int getCount() {
        return count;
    }
}
