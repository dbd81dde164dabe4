package com.zennolio.usee.module_agora.activities;

import android.util.Log;

import com.ixderen.module.lib.base.BaseActivity;
import com.zennolio.usee.module_agora.R;
import com.zennolio.usee.module_agora.RtcEngineEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * Base of the screens that talk through the Agora engine. The engine is made on the first
 * getRtcEngine() (app id: R.string.agora_app_id) and reports to getEventHandler(), which passes
 * join, remote join/leave and first remote video on to every added RtcEngineEventHandler.
 * getWorker() joins and leaves channels and remembers the current one in getConfig().
 * Whoever ends the call releases the engine with RtcEngine.destroy() (OTOVideoFragment does so in
 * onDestroy); this activity only leaves the channel and lets go of the engine when it is destroyed.
 */
public abstract class RTCBaseActivity extends BaseActivity {
    private static final String TAG = "RTCBaseActivity";

    private RtcEngine mRtcEngine;
    private final EngineConfig mConfig = new EngineConfig();
    private final EngineEventHandler mEventHandler = new EngineEventHandler();
    private final Worker mWorker = new Worker();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragments are gone by now, so nobody is left to hear the engine.
        mEventHandler.handlers.clear();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            mRtcEngine = null;
        }
        mConfig.mChannel = null;
    }

    public RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id),
                    mEventHandler.engineHandler);
        }
        return mRtcEngine;
    }

    public EngineConfig getConfig() {
        return mConfig;
    }

    public EngineEventHandler getEventHandler() {
        return mEventHandler;
    }

    public Worker getWorker() {
        return mWorker;
    }

    /**
     * The channel this screen is in (null when none) and the uid it joined with.
     */
    public static class EngineConfig {
        public String mChannel;
        public int mUid;
    }

    /**
     * Passes the engine's callbacks on to the added handlers, on the thread the engine reports
     * on.
     */
    public static class EngineEventHandler {
        private final List<RtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

        final IRtcEngineEventHandler engineHandler = new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                for (RtcEngineEventHandler handler : handlers) {
                    handler.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                for (RtcEngineEventHandler handler : handlers) {
                    handler.onUserJoined(uid, elapsed);
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                for (RtcEngineEventHandler handler : handlers) {
                    handler.onUserOffline(uid, reason);
                }
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                for (RtcEngineEventHandler handler : handlers) {
                    handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                }
            }

            @Override
            public void onError(int err) {
                Log.w(TAG, "engine error " + err);
            }
        };

        /** Adding the same handler twice has no effect. */
        public void addEventHandler(RtcEngineEventHandler handler) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }

        public void removeEventHandler(RtcEngineEventHandler handler) {
            handlers.remove(handler);
        }
    }

    /**
     * Channel and video source calls on the engine, run on the caller's thread.
     */
    public class Worker {

        public void joinChannel(String channel, int uid) {
            int result = getRtcEngine().joinChannel(null, channel, "", uid);
            if (result < 0) {
                Log.w(TAG, "joinChannel " + channel + " failed: " + result);
                return;
            }
            mConfig.mChannel = channel;
            mConfig.mUid = uid;
        }

        /**
         * Leaves whatever channel the engine is in (the engine is in one at most).
         */
        public void leaveChannel(String channel) {
            getRtcEngine().leaveChannel();
            mConfig.mChannel = null;
        }

        public void setVideoSource(IVideoSource source) {
            getRtcEngine().setVideoSource(source);
        }
    }
}
