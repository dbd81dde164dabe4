package com.zennolio.usee.module_work.chat;

import android.app.Activity;

/**
 * What the chat input panel and its actions work with: the chat screen, the contact's account
 * (user id), the session type and the screen's ModuleProxy, which adds and sends the messages.
 */
public class Container {

    public final Activity activity;
    public final String account;
    public final int sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, int sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
