package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.entity.ContactBean;

/**
 * A robot greeting arrived; the call screen shows it in a pop-up.
 */
public class ShowRobotMessageEvent {
    private ContactBean contactBean;

    public ShowRobotMessageEvent(ContactBean contactBean) {
        this.contactBean = contactBean;
    }

    public ContactBean getContactBean() {
        return contactBean;
    }
}
