/*
 * Carries the VideoDialMsg of an accepted call to subscribers. The message is stored once by the
 * constructor and returned as-is, and there is no setter.
 */
package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_common.OTOMsgProto;

/**
 * The callee accepted the video call (posted sticky).
 */
public class VideoAccceptEvent {
    private OTOMsgProto.VideoDialMsg videoDialMsg;

    public VideoAccceptEvent(OTOMsgProto.VideoDialMsg videoDialMsg) {
        this.videoDialMsg = videoDialMsg;
    }

    public OTOMsgProto.VideoDialMsg getVideoDialMsg() {
        return videoDialMsg;
    }
}
