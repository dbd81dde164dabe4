/*
 * Callbacks for joining a channel, remote users joining or going offline, and a remote user's
 * first decoded video.
 */
package com.zennolio.usee.module_agora;

public interface RtcEngineEventHandler {
    void onJoinChannelSuccess(String channel, final int uid, int elapsed);

    void onUserJoined(final int uid, int elapsed);

    void onUserOffline(final int uid, int reason);

    void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed);
}
