/*
 * Runs the screen for a one-to-one call. It shows a blurred background, an optional looping muted
 * video from a stub, a local camera preview in a GLSurfaceView and a remote video view. Each
 * camera frame goes from CameraRenderer into FURenderer, which writes a processed NV21 copy into a
 * byte buffer. That buffer is pushed to the RTC engine through the consumer that MyTextureSource
 * saves once the engine opens and starts that source. The host RTCBaseActivity supplies the
 * engine, worker, config and event handler, so onAttach must run before everything else. EventBus
 * messages from elsewhere switch the camera, mute, route audio or leave the channel.
 */
package com.zennolio.usee.module_agora.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.faceunity.FURenderer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_agora.R;
import com.zennolio.usee.module_agora.RtcEngineEventHandler;
import com.zennolio.usee.module_agora.activities.RTCBaseActivity;
import com.zennolio.usee.module_agora.renderer.CameraRenderer;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.event.OTOVideoEvent;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.gl.EglBase;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：一对一视频聊天的展示界面
 */
@Deprecated
@SuppressLint("ValidFragment")
public class OTOVideoFragment extends BaseFragment implements View.OnClickListener, RtcEngineEventHandler {

    /**
     * Also used as the play tag given to the video player in playVideo.
     */
    private final String TAG = "OTOFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String KEY_ISVOICE = "KEY_ISVOICE";
    public static final String KEY_BGURL = "KEY_BGURL";
    public static final String KEY_VIDEOURL = "KEY_VIDEOURL";
    /**
     * Posted on EventBus as a plain String when the local view is clicked while it fills the
     * screen.
     */
    public static final String EVENT_HANDFULLSCREEN = "EVENT_HANDFULLSCREEN";

    /**
     * Set in onAttach by a cast, so any host that is not an RTCBaseActivity fails with
     * ClassCastException on attach.
     */
    private RTCBaseActivity mActivity;

    private FrameLayout mLocalViewContainer;

    private boolean isVoice = false;
    private String bgUrl = "";
    private String videoUrl = "";

    View rootView;
    private SimpleDraweeView simpleDraweeView;
    private ViewStub videoStub;
    View videoPlayView;

    /**
     * -1 means no remote user is shown; setupRemoteVideo sets it and onRemoteUserLeft resets it.
     */
    private int mRemoteUid = -1;

    // Customized renderer
    private AgoraTextureView mRemoteView;
    /**
     * True while the local preview fills the screen and the remote view sits in the corner window;
     * swapLocalRemoteDisplay flips it after each swap.
     */
    private boolean mLocalViewIsBig = true;
    /**
     * One third of the screen height and width, computed in initUIAndEvent and reused every time a
     * view is moved into the corner window.
     */
    private int mSmallHeight;
    private int mSmallWidth;
    /**
     * Corner coordinates in pixels, passed to setX/setY on whichever view swapLocalRemoteDisplay
     * makes full size.
     */
    private float x_position;
    private float y_position;

    /**
     * Last orientation reported by onCameraChange; it is sent as the rotation of every frame
     * pushed to the consumer.
     */
    private int mCameraOrientation;
    /**
     * The source callbacks write these two fields and the GL thread reads them in onDrawFrame;
     * frames are pushed only when the consumer is set and the ready flag is true.
     */
    private IVideoFrameConsumer mIVideoFrameConsumer;
    private boolean mVideoFrameConsumerReady;
    private IVideoSource mSource;

    private FURenderer mFURenderer;
    private GLSurfaceView mGLSurfaceViewLocal;
    private CameraRenderer mGLRenderer;
    /**
     * The value passed to muteLocalAudioStream; event type 2 sets it.
     */
    private boolean LocalAudioMute = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (RTCBaseActivity) context;
    }

    /**
     * The values travel in the arguments Bundle, so a fragment rebuilt by the system reads the
     * same settings in onCreate.
     */
    public static OTOVideoFragment newInstance(boolean isVoice, String bgurl, String videoUrl) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ISVOICE, isVoice);
        args.putString(KEY_BGURL, bgurl);
        args.putString(KEY_VIDEOURL, videoUrl);
        OTOVideoFragment fragment = new OTOVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled by newInstance; a fragment built any other way hits a
        // NullPointerException here.
        isVoice = getArguments().getBoolean(KEY_ISVOICE);
        bgUrl = getArguments().getString(KEY_BGURL);
        videoUrl = getArguments().getString(KEY_VIDEOURL);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.oto_video_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.bg_simple_view);
        videoStub = (ViewStub) view.findViewById(R.id.video_stub);

        // The video is played only for a non-empty URL, while the background below also loads when
        // bgUrl is an empty string.
        if (videoUrl != null && !"".equals(videoUrl)) {
            // Non-http video urls arrive encrypted
            if (!videoUrl.startsWith("http")) {
                // A value that does not start with "http" is treated as encrypted and replaced by
                // its AESUtil decryption before it is played.
                videoUrl = AESUtil.decryptString(videoUrl, "AES_KEY_PLACEHOLDER");
                Log.i(TAG, videoUrl);
            }
            playVideo(bgUrl, videoUrl);
        }

        if (bgUrl != null) {
            FrescoUtil.showUrlBlur(simpleDraweeView, bgUrl, 5, 10);
        }

        // Must run after onCreateView has set rootView, because it looks up the video containers
        // there.
        initUIAndEvent();
        // Voice mode only disables video in the engine; the local GL preview and remote view are
        // still built above.
        if (isVoice) {
            DebugLog.d("==================配置語音通話");
            mActivity.getRtcEngine().disableVideo();
        } else {
            DebugLog.d("==================配置視頻通話");
            mActivity.getRtcEngine().enableVideo();
        }
        // Audio is routed to the earpiece by default
        mActivity.getRtcEngine().setDefaultAudioRoutetoSpeakerphone(false);
        mActivity.getRtcEngine().setEnableSpeakerphone(false);
    }

    /**
     * Sizes the corner window from the screen, builds the beauty renderer and the GL preview,
     * places the remote view in the corner and registers click and engine listeners. Example: on a
     * 1080x1920 screen at density 3.0, the small window is 360x640, x_position is 1080-360-48 =
     * 672 and y_position is 210.
     */
    protected void initUIAndEvent() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightt = metrics.heightPixels;
        int widthh = metrics.widthPixels;
        Log.d(TAG, "width: " + widthh + ", height: " + heightt);
        mSmallHeight = heightt / 3;
        mSmallWidth = widthh / 3;
        x_position = widthh - mSmallWidth - convert(16);
        y_position = convert(70);

        // createEGLContext(false) makes FURenderer use the GL context of the GLSurfaceView thread,
        // where onSurfaceCreated initialises it; read-back is enabled so onDrawFrame can fill the
        // buffer that goes to the engine.
        mFURenderer = new FURenderer.Builder(mActivity)
                .maxFaces(4)
                .createEGLContext(false)
                .needReadBackImage(true)
                .setOnFUDebugListener(new FURenderer.OnFUDebugListener() {
                    @Override
                    public void onFpsChange(final double fps, final double renderTime) {
                    }
                })
                .setOnTrackingStatusChangedListener(new FURenderer.OnTrackingStatusChangedListener() {
                    @Override
                    public void onTrackingStatusChanged(final int status) {
                        // The tracking status is handed to the UI thread; a status of zero or less
                        // only logs that no face was found.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status <= 0) {
                                    Log.d(TAG, "run: 未检测到人脸");
                                }
                            }
                        });
                    }
                })
                .inputTextureType(1)
                .build();

        // An OpenGL ES 2.0 context is requested, and RENDERMODE_WHEN_DIRTY draws only when a
        // render is requested rather than continuously.
        mGLSurfaceViewLocal = new GLSurfaceView(mActivity);
        mGLSurfaceViewLocal.setEGLContextClientVersion(2);
        mGLRenderer = new CameraRenderer(mActivity, mGLSurfaceViewLocal, new CameraRenderer.OnRendererStatusListener() {

            //use opengl in this callback
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                Log.i(TAG, "onSurfaceCreated: " + gl + " " + config);
                mFURenderer.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                Log.i(TAG, "onSurfaceChanged: " + gl + " " + width + " " + height);
            }

            @Override
            public int onDrawFrame(byte[] imgNV21, int texId, int cameraWidth, int cameraHeight, float[] mtx, long timeStamps) {
                // A new buffer the size of the NV21 input is allocated for each frame; FURenderer
                // writes its processed image into it at the camera width and height.
                byte[] buffer = new byte[imgNV21.length];
                int fuTex = mFURenderer.onDrawFrame(imgNV21, texId,
                        cameraWidth, cameraHeight, buffer, cameraWidth, cameraHeight);
                // Frames that arrive before the source is started, or after it is stopped or
                // closed, are not sent, but the preview still gets its texture.
                if (mVideoFrameConsumerReady && mIVideoFrameConsumer != null) {
                    mIVideoFrameConsumer.consumeByteArrayFrame(buffer, MediaIO.PixelFormat.NV21.intValue(), cameraWidth, cameraHeight,
                            mCameraOrientation, System.currentTimeMillis());
                }
                // The processed texture id goes back to CameraRenderer, so the preview shows the
                // same processed image that is sent.
                return fuTex;
            }

            @Override
            public void onSurfaceDestroy() {
                Log.i(TAG, "onSurfaceDestroy");
                mFURenderer.onSurfaceDestroyed();
            }

            @Override
            public void onCameraChange(int currentCameraType, int cameraOrientation) {
                mFURenderer.onCameraChange(currentCameraType, cameraOrientation);
                // Saved so the next frames sent to the consumer carry the new camera rotation.
                mCameraOrientation = cameraOrientation;
            }

        });
        mGLSurfaceViewLocal.setRenderer(mGLRenderer);
        mGLSurfaceViewLocal.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mLocalViewContainer = (FrameLayout) rootView.findViewById(R.id.local_video_view_container);
        // Clearing the container first keeps a second call from stacking another GL view over an
        // old one.
        if (mLocalViewContainer.getChildCount() > 0) {
            mLocalViewContainer.removeAllViews();
        }
        // -1 by -1 is MATCH_PARENT, so the preview fills its container.
        mLocalViewContainer.addView(mGLSurfaceViewLocal, -1, -1);

        // The remote view starts in the corner window with the same size and margins that
        // swapLocalRemoteDisplay uses, which matches mLocalViewIsBig starting true.
        mRemoteView = (AgoraTextureView) rootView.findViewById(R.id.remote_video_view);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
        params.height = mSmallHeight;
        params.width = mSmallWidth;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.rightMargin = convert(16);
        params.topMargin = convert(70);
        mRemoteView.setLayoutParams(params);
        mRemoteView.setOnClickListener(this);
        mLocalViewContainer.setOnClickListener(this);
        // Registers for engine callbacks such as onFirstRemoteVideoDecoded; deInitUIAndEvent
        // removes the registration.
        mActivity.getEventHandler().addEventHandler(this);
    }

    /**
     * Converts dp to pixels and truncates. For example, 16 dp at density 2.0 gives 32 px and 70 dp
     * gives 140 px.
     */
    private int convert(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * The EventBus subscriber registered in onViewCreated is removed here. The channel is left
     * before RtcEngine.destroy tears down the engine it uses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGLRenderer != null) mGLRenderer.onDestroy();
        EventBus.getDefault().unregister(this);
        leaveChannel();
        RtcEngine.destroy();
    }

    /**
     * Does nothing without an activity and engine. Otherwise it sets client role 1, fixes the
     * encoder at 640x480, 15 fps, bitrate 400 and portrait orientation, and joins with the user id
     * of the logged-in user.
     */
    public void joinChannel(String roomID) {
        Log.d(TAG, "joinChannel: ==================" + roomID);
        if (mActivity != null && mActivity.getRtcEngine() != null) {
            mActivity.getRtcEngine().setClientRole(1);
            mActivity.getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 400,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            mActivity.getWorker().joinChannel(roomID, AppStatus.ownUserInfo.getUserId());
        }
    }

    private void leaveChannel() {
        if (mActivity != null && mActivity.getRtcEngine() != null) {
            // The channel name comes from the activity config, not from the room id given to
            // joinChannel.
            mActivity.getWorker().leaveChannel(mActivity.getConfig().mChannel);
        }
    }

    /**
     * Views must be changed on the UI thread, so the setup is posted there. The swap makes the
     * remote view full size only if the local view was the big one at that moment.
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.d(TAG, "onFirstRemoteVideoDecoded: =============================");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onFirstRemoteVideoDecoded: ==================设置远程画面===========" + uid);
                setupRemoteVideo(uid);
                swapLocalRemoteDisplay();
            }
        });
    }

    /**
     * Reads mSource, which setRtcVideos sets in onResume, so onResume must run first. The remote
     * view shares that source's EGL context and receives I420 byte-array frames for this uid.
     */
    private void setupRemoteVideo(int uid) {
        mRemoteUid = uid;
        TextureSource textureSource = (TextureSource) mSource;
        mRemoteView.init(textureSource.getEglContext());
        mRemoteView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        mRemoteView.setPixelFormat(MediaIO.PixelFormat.I420);
        mActivity.getRtcEngine().setRemoteVideoRenderer(uid, mRemoteView);
    }

    @Override
    public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
        Log.d(TAG, "onJoinChannelSuccess: =============================" + channel);
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        Log.d(TAG, "onUserOffline: =============================" + uid);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteUserLeft();
            }
        });
    }

    /**
     * Only the uid is cleared; both views keep their current size and place.
     */
    private void onRemoteUserLeft() {
        mRemoteUid = -1;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.d(TAG, "onUserJoined: " + uid);
    }

    protected void onCameraChangeRequested() {
        mGLRenderer.changeCamera();
    }

    protected void onViewSwitchRequested() {
        swapLocalRemoteDisplay();
    }

    /**
     * In each branch one view gets the corner size, right and top rules and margins, and the other
     * gets its rules removed, MATCH_PARENT and zero margins. The full-size view is also given the
     * corner coordinates through setX/setY.
     */
    private void swapLocalRemoteDisplay() {
        if (mLocalViewIsBig) {
            // To switch local view to small window
            RelativeLayout.LayoutParams localLayoutParams =
                    (RelativeLayout.LayoutParams) mLocalViewContainer.getLayoutParams();
            localLayoutParams.height = mSmallHeight;
            localLayoutParams.width = mSmallWidth;
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            localLayoutParams.rightMargin = convert(16);
            localLayoutParams.topMargin = convert(70);
            mLocalViewContainer.setLayoutParams(localLayoutParams);
            // Raised so the corner window draws over the full-size view.
            mLocalViewContainer.bringToFront();

            // To switch remote view to big window
            RelativeLayout.LayoutParams remoteLayoutParams =
                    (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
            // The rules are removed so the MATCH_PARENT box is no longer pinned to the top right.
            remoteLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            remoteLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            remoteLayoutParams.height = -1;
            remoteLayoutParams.width = -1;
            remoteLayoutParams.rightMargin = 0;
            remoteLayoutParams.topMargin = 0;
            mRemoteView.setLayoutParams(remoteLayoutParams);
            mRemoteView.setX(x_position);
            mRemoteView.setY(y_position);
            mRemoteView.getParent().requestLayout();
        } else {
            // To switch local view to big window
            RelativeLayout.LayoutParams localLayoutParams =
                    (RelativeLayout.LayoutParams) mLocalViewContainer.getLayoutParams();
            localLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            localLayoutParams.height = -1;
            localLayoutParams.width = -1;
            localLayoutParams.rightMargin = 0;
            localLayoutParams.topMargin = 0;
            mLocalViewContainer.setLayoutParams(localLayoutParams);
            mLocalViewContainer.setX(x_position);
            mLocalViewContainer.setY(y_position);
            mLocalViewContainer.getParent().requestLayout();

            // To switch remote view to small window
            RelativeLayout.LayoutParams remoteLayoutParams =
                    (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
            remoteLayoutParams.height = mSmallHeight;
            remoteLayoutParams.width = mSmallWidth;
            remoteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            remoteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            remoteLayoutParams.rightMargin = convert(16);
            remoteLayoutParams.topMargin = convert(70);
            mRemoteView.setLayoutParams(remoteLayoutParams);
            mRemoteView.bringToFront();
        }
        // Flipped only after both views are moved, so the next call takes the other branch.
        mLocalViewIsBig = !mLocalViewIsBig;
    }

    /**
     * Applies the stored flag: true stops sending local audio and false resumes it.
     */
    public void SwitchLocalAudioMute() {
        if (mActivity != null && mActivity.getRtcEngine() != null) {
            mActivity.getRtcEngine().muteLocalAudioStream(LocalAudioMute);
        }
    }

    /**
     * True routes audio to the speaker and false to the earpiece, as set at start in
     * onViewCreated.
     */
    public void setSpeakerPhone(boolean isspeakerPhone) {
        if (mActivity != null && mActivity.getRtcEngine() != null) {
            mActivity.getRtcEngine().setEnableSpeakerphone(isspeakerPhone);
        }
    }

    /**
     * Last boolean payload taken from an event; only case 2 and case 5 act on it.
     */
    private boolean msgContent;

    /**
     * Runs on the main thread. Type 1 switches camera, 2 sets mute, 5 sets the speaker, 7 leaves
     * the channel and stops the renderer, and 8 only stores the payload. Any other type is
     * ignored. For types 1, 2, 5 and 8 the payload must be a non-null Boolean, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOVideoEvent videoEvent) {
        switch (videoEvent.getMsgType()) {
            case 1:
                msgContent = (boolean) videoEvent.getMsgContent();
                onCameraChangeRequested();
                break;
            case 2:
                msgContent = (boolean) videoEvent.getMsgContent();
                LocalAudioMute = msgContent;
                SwitchLocalAudioMute();
                break;
            case 5:
                msgContent = (boolean) videoEvent.getMsgContent();
                setSpeakerPhone(msgContent);
                break;
            case 7:
                leaveChannel();
                if (mGLRenderer != null) mGLRenderer.onDestroy();
                break;
            case 8:
                msgContent = (boolean) videoEvent.getMsgContent();
                break;
            default:
                break;
        }
    }

    /**
     * A click on the remote view swaps only while the local view is big. A click on the local view
     * posts the full-screen event while it is big and swaps back while it is small.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remote_video_view && mLocalViewIsBig) {
            if (mLocalViewIsBig) {
                swapLocalRemoteDisplay();
            } else {
                EventBus.getDefault().post(EVENT_HANDFULLSCREEN);
            }
        }

        if (v.getId() == R.id.local_video_view_container) {
            if (mLocalViewIsBig) {
                EventBus.getDefault().post(EVENT_HANDFULLSCREEN);
            } else {
                swapLocalRemoteDisplay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player exists only after playVideo has run, so the shared player manager is paused
        // only when a video was started.
        if (videoPlayer != null) {
            GSYVideoManager.onPause();
        }
        if (mGLRenderer != null) {
            mGLRenderer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            GSYVideoManager.onResume();
        }

        // A new source is built on every resume and handed to the worker before the renderer is
        // created and resumed.
        setRtcVideos();

        mGLRenderer.onCreate();
        mGLRenderer.onResume();
    }

    private void setRtcVideos() {
        // Built with no shared EGL context and a nominal 640x480 size, matching the encoder
        // setting in joinChannel. Its pixel format is set to NV21 to match the buffers pushed in
        // onDrawFrame.
        mSource = new MyTextureSource(null, 640, 480);
        ((MyTextureSource) mSource).setPixelFormat(MediaIO.PixelFormat.NV21);
        mActivity.getWorker().setVideoSource(mSource);
    }

    /**
     * Lets the engine's lifecycle callbacks control when onDrawFrame may push frames. Its buffer
     * type reports byte arrays rather than textures.
     */
    private class MyTextureSource extends TextureSource {

        public MyTextureSource(EglBase.Context sharedContext, int width, int height) {
            super(sharedContext, width, height);
        }

        @Override
        protected boolean onCapturerOpened() {
            // Saves the consumer held by the base class so the GL thread can push frames into it.
            mIVideoFrameConsumer = mConsumer.get();
            return true;
        }

        @Override
        protected boolean onCapturerStarted() {
            mVideoFrameConsumerReady = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            mVideoFrameConsumerReady = false;
        }

        @Override
        protected void onCapturerClosed() {
            mVideoFrameConsumerReady = false;
        }

        public void setWidth(int width) {
            mWidth = width;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

        @Override
        public int getBufferType() {
            return MediaIO.BufferType.BYTE_ARRAY.intValue();
        }

        public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
            mPixelFormat = pixelFormat.intValue();
        }

    }


    /**
     * Hides the player and its background image and releases every video held by the shared player
     * manager.
     */
    public void destoryVideo() {
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
            GSYVideoManager.releaseAllVideos();
        }
        if (imgHeadBg != null) {
            imgHeadBg.setVisibility(View.GONE);
        }
    }

    SimpleDraweeView imgHeadBg;
    StandardGSYVideoPlayer videoPlayer;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private void playVideo(String headBgUrl, String url) {
        // The stub can be inflated only once, so later calls reuse the view it produced.
        if (videoPlayView == null) {
            videoPlayView = videoStub.inflate();
        }

        imgHeadBg = (SimpleDraweeView) videoPlayView.findViewById(R.id.img_head_bg);
        FrescoUtil.loadUrl(headBgUrl, imgHeadBg);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        videoPlayer = (StandardGSYVideoPlayer) videoPlayView.findViewById(R.id.videoPlay);
        // Playback loops, caches while playing and ignores touch gestures; once prepared, the
        // display type is set to 4 and the shared player is muted.
        gsyVideoOptionBuilder.setIsTouchWiget(false).setUrl(url).setVideoTitle("").setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(true).setPlayTag(TAG).setShowFullAnimation(true).setNeedLockFull(true).setLooping(true).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String s, Object... objects) {
                super.onPrepared(s, objects);
                GSYVideoType.setShowType(4);
                GSYVideoManager.instance().setNeedMute(true);

            }
        }).build(videoPlayer);

        videoPlayer.startPlayLogic();
    }

    /**
     * Removes the engine callback added in initUIAndEvent and leaves the channel, but leaves the
     * renderer and EventBus registration to onDestroy.
     */
    public void deInitUIAndEvent() {
        mActivity.getEventHandler().removeEventHandler(this);
        leaveChannel();
    }
}
