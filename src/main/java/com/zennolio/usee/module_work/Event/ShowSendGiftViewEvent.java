package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.entity.DynamicBean;

/**
 * Asks the profile screen to show the gift panel for this moment.
 */
public class ShowSendGiftViewEvent {
    private DynamicBean dynamicBean;

    public ShowSendGiftViewEvent(DynamicBean dynamicBean) {
        this.dynamicBean = dynamicBean;
    }

    public DynamicBean getDynamicBean() {
        return dynamicBean;
    }
}
