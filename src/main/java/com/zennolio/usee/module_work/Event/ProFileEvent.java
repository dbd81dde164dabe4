/*
 * Wraps one profile data bean by reference; the constructor stores it and the getter returns that
 * same object.
 */
package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;

/**
 * New profile data for the profile tab.
 */
public class ProFileEvent {
    private AnchorInformationEntity.DataBean data;

    public ProFileEvent(AnchorInformationEntity.DataBean data) {
        this.data = data;
    }

    public AnchorInformationEntity.DataBean getData() {
        return data;
    }
}
