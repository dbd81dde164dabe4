// Stand-in for the Agora RTC SDK 2.x engine (io.agora.rtc:full-sdk is not served here; Central has
// only the native 4.x io.agora.rtc2 API). It carries no audio or video. Engines in the same JVM
// that join the same channel name see each other: each gets onUserJoined for the other (and
// onFirstRemoteVideoDecoded, at the encoder's size, when both have video enabled), leaving reports
// onUserOffline to the rest, and muting local audio reports onUserMuteAudio. Callbacks are posted
// to the main looper in order (run at once where there is none). Every create() makes a new
// engine; the static destroy() destroys the newest engine still alive.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Unlike the real engine, which carries media over Agora's network and calls back on its own
 * worker thread, this one reaches only engines in the same process and never checks the appId. Its
 * create also never throws, whereas the real create declares Exception.
 */
public class RtcEngine {
    /** Channel name → engines in it, in joining order. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    /** Live engines, oldest first. */
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler callbackHandler;
    private final IVideoFrameConsumer consumer = new DroppingConsumer();

    private String channel;
    private int uid;
    private long joinTime;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean videoEnabled = false;
    private boolean localAudioMuted = false;
    private boolean defaultToSpeakerphone = true;
    private boolean speakerphoneEnabled = true;
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private IVideoSource videoSource;
    private boolean videoSourceStarted = false;
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();
    /** Remote uids whose first video frame was reported. */
    private final Set<Integer> remoteVideoReported = new HashSet<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
        Looper main = Looper.getMainLooper();
        this.callbackHandler = main == null ? null : new Handler(main);
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(context, appId, handler);
        synchronized (CHANNELS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** Leaves the channel and releases the newest engine still alive. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (CHANNELS) {
            if (ENGINES.isEmpty()) {
                return;
            }
            engine = ENGINES.remove(ENGINES.size() - 1);
        }
        engine.leaveChannel();
        if (engine.videoSource != null) {
            engine.videoSource.onDispose();
            engine.videoSource = null;
        }
    }

    // ---- channel ----

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // The token and optionalInfo are ignored here. No token is ever checked, as the real
        // service does for projects that require one.
        if (channelName == null || channelName.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            joinTime = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        final String joined = channelName;
        final int myUid = uid;
        post(() -> handler.onJoinChannelSuccess(joined, myUid, 0));
        updateVideoSource();
        for (RtcEngine other : others) {
            other.userJoined(this);
            userJoined(other);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            stats.users = members.size();
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            others = new ArrayList<>(members);
            channel = null;
        }
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
        updateVideoSource();
        for (IVideoSink sink : remoteRenderers.values()) {
            sink.onStop();
            sink.onDispose();
        }
        remoteRenderers.clear();
        remoteVideoReported.clear();
        post(() -> handler.onLeaveChannel(stats));
        for (RtcEngine other : others) {
            other.userOffline(uid);
        }
        return 0;
    }

    /**
     * Profile and role are only stored and change nothing here. In the real engine's live
     * broadcasting profile, an audience member receives media but does not send any.
     */
    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    // ---- audio ----

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        for (RtcEngine other : peers()) {
            final int myUid = uid;
            other.post(() -> other.handler.onUserMuteAudio(myUid, muted));
        }
        return 0;
    }

    /**
     * Both speakerphone settings only record flags in this stub; unlike the real engine, no audio
     * route is changed.
     */
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultToSpeakerphone = defaultToSpeaker;
        speakerphoneEnabled = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return 0;
    }

    // ---- video ----

    public int enableVideo() {
        videoEnabled = true;
        updateVideoSource();
        for (RtcEngine other : peers()) {
            other.remoteVideo(this);
            remoteVideo(other);
        }
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        updateVideoSource();
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    /** Initialises the source now; it runs while this engine is in a channel with video enabled. */
    public int setVideoSource(IVideoSource source) {
        if (videoSource != null) {
            if (videoSourceStarted) {
                videoSource.onStop();
                videoSourceStarted = false;
            }
            videoSource.onDispose();
        }
        videoSource = source;
        if (source != null) {
            source.onInitialize(consumer);
            updateVideoSource();
        }
        return 0;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink render) {
        IVideoSink old = render == null ? remoteRenderers.remove(uid) : remoteRenderers.put(uid, render);
        if (old != null && old != render) {
            old.onStop();
            old.onDispose();
        }
        if (render != null && old != render) {
            render.onInitialize();
            render.onStart();
        }
        return 0;
    }

    // ---- between engines ----

    private List<RtcEngine> peers() {
        synchronized (CHANNELS) {
            List<RtcEngine> peers = new ArrayList<>();
            if (channel != null) {
                for (RtcEngine e : CHANNELS.get(channel)) {
                    if (e != this) {
                        peers.add(e);
                    }
                }
            }
            return peers;
        }
    }

    private void userJoined(RtcEngine peer) {
        final int peerUid = peer.uid;
        final int elapsed = elapsed();
        post(() -> handler.onUserJoined(peerUid, elapsed));
        remoteVideo(peer);
    }

    /** Reports the peer's first video frame once, if both engines have video enabled. */
    private void remoteVideo(RtcEngine peer) {
        if (!videoEnabled || !peer.videoEnabled || !remoteVideoReported.add(peer.uid)) {
            return;
        }
        final int peerUid = peer.uid;
        final int width = peer.encoderConfiguration.dimensions.width;
        final int height = peer.encoderConfiguration.dimensions.height;
        final int elapsed = elapsed();
        post(() -> handler.onFirstRemoteVideoDecoded(peerUid, width, height, elapsed));
    }

    private void userOffline(final int peerUid) {
        remoteVideoReported.remove(peerUid);
        IVideoSink sink = remoteRenderers.remove(peerUid);
        if (sink != null) {
            sink.onStop();
            sink.onDispose();
        }
        post(() -> handler.onUserOffline(peerUid, Constants.USER_OFFLINE_QUIT));
    }

    private void updateVideoSource() {
        boolean run = videoSource != null && videoEnabled && channel != null;
        if (run && !videoSourceStarted) {
            videoSourceStarted = videoSource.onStart();
        } else if (!run && videoSourceStarted) {
            videoSource.onStop();
            videoSourceStarted = false;
        }
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinTime);
    }

    /**
     * The real SDK invokes these callbacks on its own thread. Here they go to the main looper
     * instead, or run inline on the caller's thread.
     */
    private void post(Runnable callback) {
        if (handler == null) {
            return;
        }
        if (callbackHandler == null) {
            callback.run();
        } else {
            callbackHandler.post(callback);
        }
    }

    /** Frames from the custom video source go nowhere: no media is sent. */
    private static class DroppingConsumer implements IVideoFrameConsumer {
        @Override
        public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        }
    }
}
