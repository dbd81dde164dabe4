package com.zennolio.usee.module_work.chat.xmpp.messagType;

/**
 * Body of a custom XMPP chat message (sent as JSON): the media address.
 */
public class BaseMessageEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
