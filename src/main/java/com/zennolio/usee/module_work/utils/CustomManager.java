package com.zennolio.usee.module_work.utils;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One video manager per key, so several list items (the "choose chat" anchors) can play at the
 * same time: each player view takes its own manager through getCustomManager(its key). The static
 * methods act on every manager made so far.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> sMap = new LinkedHashMap<>();
    private static boolean sAllNeedMute = false;

    public CustomManager() {
        init();
        needMute = sAllNeedMute;
    }

    @Override
    protected IPlayerManager getPlayManager() {
        return new IjkPlayerManager();
    }

    /**
     * The manager of that key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    /**
     * Stops and forgets the manager of that key.
     */
    public static synchronized void removeManager(String key) {
        CustomManager manager = sMap.remove(key);
        if (manager != null) {
            manager.releaseVideo();
        }
    }

    /**
     * Pauses every playing view.
     */
    public static synchronized void onPauseAll() {
        for (CustomManager manager : sMap.values()) {
            GSYMediaPlayerListener l = manager.listener();
            if (l != null) {
                l.onVideoPause();
            }
        }
    }

    /**
     * Resumes every paused view where it stopped.
     */
    public static synchronized void onResumeAll() {
        for (CustomManager manager : sMap.values()) {
            GSYMediaPlayerListener l = manager.listener();
            if (l != null) {
                l.onVideoResume();
            }
        }
    }

    /**
     * Stops every view, releases every media player and forgets all managers.
     */
    public static synchronized void clearAllVideo() {
        for (CustomManager manager : sMap.values()) {
            manager.releaseVideo();
        }
        sMap.clear();
    }

    /**
     * Mutes (or unmutes) every manager, the ones made later too.
     */
    public static synchronized void setAllNeedMute(boolean needMute) {
        sAllNeedMute = needMute;
        for (CustomManager manager : sMap.values()) {
            manager.setNeedMute(needMute);
        }
    }

    private void releaseVideo() {
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onCompletion();
        }
        releaseMediaPlayer();
    }
}
