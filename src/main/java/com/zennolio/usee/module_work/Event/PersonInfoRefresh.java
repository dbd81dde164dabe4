/*
 * Wraps a single boolean, isRefreshOrVideo, passed to the constructor and exposed through a getter
 * and setter, with no other state.
 */
package com.zennolio.usee.module_work.Event;

public class PersonInfoRefresh {
    private boolean isRefreshOrVideo;

    public boolean isRefreshOrVideo() {
        return isRefreshOrVideo;
    }

    public void setRefreshOrVideo(boolean refreshOrVideo) {
        isRefreshOrVideo = refreshOrVideo;
    }

    public PersonInfoRefresh(boolean isRefreshOrVideo) {
        this.isRefreshOrVideo = isRefreshOrVideo;
    }

}
