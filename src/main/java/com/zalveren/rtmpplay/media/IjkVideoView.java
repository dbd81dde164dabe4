package com.zalveren.rtmpplay.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view that plays one path through an IjkMediaPlayer into a TextureView (the render view)
 * centred in this layout and sized by the aspect ratio mode. start() before the player is
 * prepared is remembered and carried out once it is. getCurrentState() gives one of the STATE_*
 * values: PlayerManager pauses only in STATE_PLAYING (3) and replays from STATE_PAUSED (4).
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** Original video size, centred; what does not fit is cropped. */
    public static final int AR_FIT_PARENT = 0;
    /** Keeps the video's ratio and covers the whole view; the overflow is cropped. */
    public static final int AR_FILL_PARENT = 1;
    /** Original size, shrunk (keeping its ratio) only when larger than the view; never cropped. */
    public static final int AR_WRAP_CONTENT = 2;
    /** Stretched to the view's size. */
    public static final int AR_MATCH_PARENT = 3;
    /** Shown at 16:9, covering the view; the overflow is cropped. */
    public static final int AR_16_9_FIT_PARENT = 4;
    /** Shown at 4:3, covering the view; the overflow is cropped. */
    public static final int AR_4_3_FIT_PARENT = 5;

    private String mPath;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    /** What the caller asked for last: STATE_PLAYING, STATE_PAUSED, STATE_IDLE or STATE_ERROR. */
    private int mTargetState = STATE_IDLE;
    private int mSeekWhenPrepared;

    private RenderView mRenderView;
    private Surface mSurface;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mAspectRatio = AR_FIT_PARENT;

    private boolean mLive;
    private boolean mUsingMediaCodec;

    // Play statistics of a live room, kept as given.
    private int mUserId;
    private int mAnchorId;
    private int mRoomId;
    private String mRoomExtra1;
    private String mRoomExtra2;
    private int mRoomType;
    private String mChannelName;
    private boolean mNeedStatistics;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public IjkVideoView(Context context) {
        super(context);
        initRenders();
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenders();
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenders();
    }

    /**
     * Replaces the render view with a new one. The player draws into it once its surface exists.
     */
    public void initRenders() {
        if (mRenderView != null) {
            // The old view's surface goes with it; the player waits for the new one.
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(null);
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            removeView(mRenderView);
        }
        mRenderView = new RenderView(getContext());
        addView(mRenderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Clears the last picture left on screen by putting a new render view in place.
     */
    public void RefreshView() {
        initRenders();
    }

    public void setVideoPath(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Drops any player and prepares a new one for the path. Failures end in STATE_ERROR and
     * reach the error listener, posted, so a listener that calls resume() does not recurse.
     */
    private void openVideo() {
        if (mPath == null) {
            return;
        }
        release(false);
        AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            IjkMediaPlayer player = new IjkMediaPlayer();
            mMediaPlayer = player;
            player.setOnPreparedListener(mPreparedListener);
            player.setOnVideoSizeChangedListener(mSizeChangedListener);
            player.setOnCompletionListener(mCompletionListener);
            player.setOnErrorListener(mErrorListener);
            player.setOnInfoListener(mInfoListener);
            player.setOnSeekCompleteListener(mOnSeekCompleteListener);
            player.setDataSource(mPath);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Unable to open " + mPath, e);
            final IMediaPlayer failed = mMediaPlayer;
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMediaPlayer == failed) {
                        mErrorListener.onError(failed, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mRenderView.requestLayout();
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = width;
            mVideoHeight = height;
            mRenderView.requestLayout();
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.w(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
        }
    };

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /** Takes effect from the next player that openVideo makes. */
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Goes on after pause(); after an error, or when the player is gone but playback was not
     * stopped, the path is opened again and plays from the start. Does nothing after
     * stopPlayback() or release(true), or before a path is set.
     */
    public void resume() {
        if (mPath == null) {
            return;
        }
        if (mMediaPlayer != null && mCurrentState == STATE_PAUSED) {
            start();
        } else if ((mMediaPlayer == null || mCurrentState == STATE_ERROR) && mTargetState != STATE_IDLE) {
            mTargetState = STATE_PLAYING;
            openVideo();
        }
    }

    /**
     * Stops and drops the player; resume() will not bring it back.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Stopping a player that never prepared is refused; it is released anyway.
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Drops the player. With cleartargetstate, resume() will not bring it back either.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
        }
        abandonAudioFocus();
        if (cleartargetstate) {
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * Before the player is prepared, the position is kept and sought once it is.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /** In milliseconds; 0 while nothing is prepared. */
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /** In milliseconds; 0 while nothing is prepared. */
    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** One of the AR_* modes. */
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        mRenderView.requestLayout();
    }

    public void setBLive(boolean live) {
        mLive = live;
    }

    public boolean isLive() {
        return mLive;
    }

    /**
     * Kept only: android.media.MediaPlayer, which plays here, picks its decoders itself.
     */
    public void setUsingMediaCodec(boolean usingMediaCodec) {
        mUsingMediaCodec = usingMediaCodec;
    }

    /**
     * Room the stream belongs to, for play statistics. The values are kept; no statistics are
     * sent from here.
     */
    public void setRoomInfo(int userId, int anchorId, int roomId, String extra1, String extra2, int type,
            String channelName, boolean needStatistics) {
        mUserId = userId;
        mAnchorId = anchorId;
        mRoomId = roomId;
        mRoomExtra1 = extra1;
        mRoomExtra2 = extra2;
        mRoomType = type;
        mChannelName = channelName;
        mNeedStatistics = needStatistics;
    }

    /**
     * The TextureView the player draws into. It takes the view's size from its parent and sizes
     * itself by the aspect ratio mode and the video size.
     */
    private class RenderView extends TextureView implements TextureView.SurfaceTextureListener {

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth <= 0 || mVideoHeight <= 0 || width <= 0 || height <= 0
                    || mAspectRatio == AR_MATCH_PARENT) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            float w;
            float h;
            switch (mAspectRatio) {
                case AR_FILL_PARENT: {
                    float scale = Math.max((float) width / mVideoWidth, (float) height / mVideoHeight);
                    w = mVideoWidth * scale;
                    h = mVideoHeight * scale;
                    break;
                }
                case AR_WRAP_CONTENT: {
                    float scale = Math.min(1f, Math.min((float) width / mVideoWidth, (float) height / mVideoHeight));
                    w = mVideoWidth * scale;
                    h = mVideoHeight * scale;
                    break;
                }
                case AR_16_9_FIT_PARENT:
                case AR_4_3_FIT_PARENT: {
                    float ratio = mAspectRatio == AR_16_9_FIT_PARENT ? 16f / 9f : 4f / 3f;
                    if ((float) width / height > ratio) {
                        w = width;
                        h = width / ratio;
                    } else {
                        h = height;
                        w = height * ratio;
                    }
                    break;
                }
                case AR_FIT_PARENT:
                default:
                    w = mVideoWidth;
                    h = mVideoHeight;
                    break;
            }
            setMeasuredDimension(Math.round(w), Math.round(h));
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mRenderView == this) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
