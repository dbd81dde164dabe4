// Replacement for GSYVideoPlayer (not served here): the media player back end a video manager
// plays through.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    /** Creates the player and sets its source; the caller adds listeners and prepares it. */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping) throws IOException;

    void showDisplay(Surface surface);

    void setNeedMute(boolean needMute);

    void start();

    void pause();

    void seekTo(long time);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
