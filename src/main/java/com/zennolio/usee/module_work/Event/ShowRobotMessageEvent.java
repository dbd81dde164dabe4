package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.entity.ContactBean;

/**
 * A message from another user arrived (ChatDBUtil.saveContactInfo); the call screen shows it in a
 * pop-up.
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
