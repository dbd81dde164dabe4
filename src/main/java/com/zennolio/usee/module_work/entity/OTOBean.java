/*
 * Carries the setup of a one-to-one call between srcUser and destUser: who pays, the price,
 * whether this side made the request, voice versus video, robot and following flags. It is
 * Serializable so it can be passed as one object.
 */
package com.zennolio.usee.module_work.entity;

import com.zennolio.usee.module_common.OTOMsgProto;

import java.io.Serializable;

public class OTOBean implements Serializable{

    public boolean isforAnchor = false;
    public boolean isFollowing = false;
    public boolean isPayer = false;
    public boolean isRequest;
    public boolean isVoice;
    public boolean isRobot;
    public long price = 0;
    public long expiry;
    public String videoUrl = null;
    public OTOMsgProto.User srcUser;
    public OTOMsgProto.User destUser;
    public String robotKey;
    /**
     * isMaster is stored as isRequest. isforAnchor, expiry, videoUrl and robotKey are not set here
     * and keep their field defaults.
     */
    public OTOBean(OTOMsgProto.User selfUser, OTOMsgProto.User destUser, boolean isPayer,long price, boolean isMaster,  boolean isVoice, boolean isRobot, boolean isFollowing)
    {
        this.srcUser     = selfUser;
        this.destUser    = destUser;
        this.isRequest   = isMaster;
        this.isVoice     = isVoice;
        this.isRobot     = isRobot;
        this.isFollowing = isFollowing;
        this.isPayer     = isPayer;
        this.price       = price;
    }
}
