/*
 * A GSY video manager backed by the Ijk player, with helpers that forward pause, resume and
 * release to the current listener, each skipped when no listener is set.
 */
package com.zennolio.usee.module_work.utils;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

public class SimpleVideoManager extends GSYVideoBaseManager {
    public static String TAG = "SimpleVideoManager";

    public SimpleVideoManager() {
        // init() is the base-class setup, called here when the manager is built.
        init();
    }

    @Override
    protected IPlayerManager getPlayManager() {
        return new IjkPlayerManager();
    }
    /**
     * Completion is reported to the listener before the media player is released.
     */
    public void releaseVideos() {
        if (listener() != null) {
            listener().onCompletion();
        }
        releaseMediaPlayer();
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        if (listener() != null) {
            listener().onVideoPause();
        }
    }

    /**
     * 恢复暂停
     */
    public void onResume() {
        if (listener() != null) {
            listener().onVideoResume();
        }
    }

    /**
     * 续播
     */
    public void onResume(boolean seek) {
        if (listener() != null) {
            listener().onVideoResume(seek);
        }
    }
}
