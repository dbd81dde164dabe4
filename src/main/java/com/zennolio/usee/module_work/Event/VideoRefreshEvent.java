package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;

/**
 * New profile data for the photo and video tabs.
 */
public class VideoRefreshEvent {
    private AnchorInformationEntity.DataBean data;

    public VideoRefreshEvent(AnchorInformationEntity.DataBean data) {
        this.data = data;
    }

    public AnchorInformationEntity.DataBean getData() {
        return data;
    }
}
