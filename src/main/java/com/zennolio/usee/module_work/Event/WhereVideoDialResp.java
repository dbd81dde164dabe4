package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_common.OTOMsgProto;

/**
 * The server's answer to a video dial, with the screen (fromWhere) that placed the call.
 */
public class WhereVideoDialResp {
    private OTOMsgProto.VideoDialResp videoDialResp;
    private int fromWhere;

    public WhereVideoDialResp(OTOMsgProto.VideoDialResp videoDialResp, int fromWhere) {
        this.videoDialResp = videoDialResp;
        this.fromWhere = fromWhere;
    }

    public OTOMsgProto.VideoDialResp getVideoDialResp() {
        return videoDialResp;
    }

    public int getFromWhere() {
        return fromWhere;
    }
}
