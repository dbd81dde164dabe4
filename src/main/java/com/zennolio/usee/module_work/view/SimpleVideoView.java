/*
 * Video player widget that plugs an externally supplied manager into the GSY player base class,
 * keeps the thumbnail visible while idle and strips most touch controls. Callers must pass a
 * manager to setVideoManager before the player asks for it, because getGSYVideoManager and
 * releaseVideos use it without a null check. Playback start is reported to an optional
 * onPlayListener once the player signals that rendering has begun, and audio focus events are
 * swallowed.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.zennolio.usee.module_work.R;

public class SimpleVideoView extends StandardGSYVideoPlayer {
    private static final String TAG = "SampleVideoView";
    /**
     * Manager injected through setVideoManager and used by getGSYVideoManager and releaseVideos;
     * it stays null until that setter runs.
     */
    private GSYVideoBaseManager mVideoManager;
    private onPlayListener listener;


    public SimpleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleVideoView(Context context) {
        super(context);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Shows the thumbnail after the base init only while nothing is playing, that is in state
        // -1, normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Audio focus changes are ignored
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;
                }
            }
        };
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // Only info code 3 is handled here; every other code is left to the base class call above.
        switch (what) {
            // video rendering start
            case 3:
                if (listener != null) {
                    listener.onPlaying();
                }

                break;
        }

    }


    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }


    /**
     * 设置 video manager
     * @param manager
     */
    public void setVideoManager(GSYVideoBaseManager manager) {
        mVideoManager = manager;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Binds the injected manager to the application context on every call before handing it
        // out, so the manager is not given this view's own context.
        mVideoManager.initContext(getContext().getApplicationContext());
        return mVideoManager;
    }

    @Override
    protected void releaseVideos() {
        // Gives the manager's current listener a completion callback before the media player is
        // torn down, so the attached player sees playback as finished first.
        if (mVideoManager.listener() != null) {
            mVideoManager.listener().onCompletion();
        }
        mVideoManager.releaseMediaPlayer();

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class sets the seek, volume and brightness flags from the swipe first; clearing
        // all three afterwards means a fullscreen swipe changes none of them.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The base call builds the floating small-window copy, which is cast back to this class;
        // its start button is hidden and its reference dropped.
        SimpleVideoView multiSampleVideo = (SimpleVideoView) super.showSmallVideo(size, actionBar, statusBar);
        multiSampleVideo.mStartButton.setVisibility(GONE);
        multiSampleVideo.mStartButton = null;
        return multiSampleVideo;
    }

    public void setOnPlayListener(onPlayListener listener) {
        this.listener = listener;
    }
    public interface onPlayListener {
        void onPlaying();
    }
}
