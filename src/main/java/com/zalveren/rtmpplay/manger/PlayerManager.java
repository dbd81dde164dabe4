/*
 * Wraps an IjkVideoView to play one URL at a time and keeps a single status value that it reports
 * to one listener. The constructor loads the native libraries and routes the view's completion,
 * error, seek and info callbacks into statusChange. It also reads the music stream volume for
 * later muting. Public calls such as play, pause, seekTo and stop drive the view directly and also
 * push a status, while buffering and rendering callbacks move it between loading and playing. If
 * the libraries fail to load, play, pause, rePlay and stop return without doing anything.
 */
package com.zalveren.rtmpplay.manger;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.zalveren.rtmpplay.media.DebugLog;
import com.zalveren.rtmpplay.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerManager {
    /**
     * Each scale name maps to an aspect ratio index passed to the view in setScaleType, from 0 for
     * fitParent up to 5 for 4:3.
     */
    public static final String SCALETYPE_FITPARENT = "fitParent"; //可能会剪裁,保持原视频的大小，显示在中心,当原视频的大小超过view的大小超过部分裁剪处理
    public static final String SCALETYPE_FILLPARENT = "fillParent"; //填充满parent
    public static final String SCALETYPE_WRAPCONTENT = "wrapContent"; //不剪裁,非全屏显示
    public static final String SCALETYPE_FITXY = "fitXY"; //不剪裁,全屏显示,拉伸显示
    public static final String SCALETYPE_16_9 = "16:9"; //可能会剪裁,以16:9填充,保持原视频的大小，超过view的大小超过部分裁剪处理
    public static final String SCALETYPE_4_3 = "4:3"; //可能会剪裁,以4:3填充,保持原视频的大小，超过view的大小超过部分裁剪处理
    //当前播放的地址
    private String url;

    //这里使用视频控件模板代码
    private final IjkVideoView videoView;
    /**
     * Bound to the main looper so the delayed resume of a live stream runs on the main thread.
     */
    private Handler handler;

    private PlayerStateListener playerStateListener;

    /**
     * Values held in status and passed to the listener; status starts at STATUS_IDLE, and no call
     * here ever sets it back to idle, since stop and release move it to STATUS_COMPLETED.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_COMPLETED = 4;

    /**
     * Music stream level to restore on unmute; it stays -1 until the constructor reads it, and
     * stays -1 when no context is given.
     */
    private int volume = -1; //音量


    private OrientationEventListener orientationEventListener;
    // Audio
    private AudioManager audioManager;
    //当前播放器状态
    private int status = STATUS_IDLE;
    /**
     * Set to true only when the native libraries load without throwing.
     */
    private boolean playerSupport;


    //播放器状态回调
    public interface PlayerStateListener {
        void onPlayerState(int status);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops reporting.
     */
    public void setPlayerStateListener(PlayerStateListener l) {
        playerStateListener = l;
    }

    /**
     * Filters before notifying: a repeat of the current status is dropped, and for non-live
     * playback a move to PLAYING is dropped while the view reports state 4. As isLive() here
     * always returns false, that second check always applies; for example, after pause sets PAUSE,
     * a BUFFERING_END that arrives while the view reports 4 leaves the status at PAUSE.
     */
    @SuppressWarnings("WeakerAccess")
    private void statusChange(int newStatus) {
        if (newStatus == status) {
            return;
        }
        if (!isLive() && newStatus == STATUS_PLAYING && videoView.getCurrentState() == 4) {
            return;
        }
        status = newStatus;
        if (playerStateListener != null) {
            playerStateListener.onPlayerState(status);
        }
    }


    /**
     * If loading or profiling the native libraries throws, playerSupport stays false, but the
     * listeners and scale type are still set up, and a toast and a log entry report the device as
     * unsupported.
     */
    public PlayerManager(Context context, IjkVideoView ijkPlayer) {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            playerSupport = true;
        } catch (Throwable e) {
            Log.e("chyInfo", "loadLibraries error", e);
        }
        handler = new Handler(Looper.getMainLooper());
        videoView = ijkPlayer;
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });
        //完成播放回调
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                statusChange(STATUS_COMPLETED);
            }
        });

        // This error listener sets the status to ERROR and returns true.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                statusChange(STATUS_ERROR);
                return true;
            }
        });

        // A seek reports LOADING (seekTo); its end brings a playing video back to PLAYING, as no
        // buffering info need follow it.
        videoView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (videoView.isPlaying()) {
                    statusChange(STATUS_PLAYING);
                }
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                // Buffering start reports LOADING; buffering end and the first rendered video
                // frame both report PLAYING, each passing through the filters in statusChange.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        statusChange(STATUS_LOADING);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        statusChange(STATUS_PLAYING);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        statusChange(STATUS_PLAYING);
                        break;
                }
                return false;
            }
        });

        //获取声音管理器
        if (context != null) {
            // The current music stream level becomes the starting value that setMute restores.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        //全屏方式
        setScaleType(SCALETYPE_FILLPARENT);
        if (!playerSupport) {
            if (context != null) {
                Toast.makeText(context, "播放器不支持此设备", Toast.LENGTH_LONG).show();
            }
            DebugLog.e("zkzszdInfo ------- 播放器不支持此设备");
        }
    }


    /**
     * Disables the orientation listener if one exists and stops playback, without releasing the
     * view or ending the native profile as release does.
     */
    public void onDestroy() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        videoView.stopPlayback();
    }

    /**
     * Each call stops the previous stream, rebuilds the renders and resets the scale type to
     * fillParent, so a scale type set before play is replaced. The status goes to LOADING right
     * after start and moves to PLAYING only through the info callbacks.
     */
    public void play(String url) {
        if (!playerSupport) {
            return;
        }
        videoView.stopPlayback();
        videoView.initRenders();
        setScaleType(SCALETYPE_FILLPARENT);
        DebugLog.i("IJKMEDIA chyInfo url = " + url);
        this.url = url;
        videoView.setVideoPath(this.url);
        videoView.start();
        statusChange(STATUS_LOADING);
    }

    public String getUrl() {
        return url;
    }

    public void setUsingMediaCodec(boolean bSet) {
        if (videoView != null) {
            videoView.setUsingMediaCodec(bSet);
        }
    }

    //设置全屏方式
    public void setScaleType(String scaleType) {
        // A name matching none of the constants leaves the aspect ratio unchanged; equals is
        // called on the constants, so a null argument does not throw.
        if (SCALETYPE_FITPARENT.equals(scaleType)) {
            videoView.setAspectRatio(0);
        } else if (SCALETYPE_FILLPARENT.equals(scaleType)) {
            videoView.setAspectRatio(1);
        } else if (SCALETYPE_WRAPCONTENT.equals(scaleType)) {
            videoView.setAspectRatio(2);
        } else if (SCALETYPE_FITXY.equals(scaleType)) {
            videoView.setAspectRatio(3);
        } else if (SCALETYPE_16_9.equals(scaleType)) {
            videoView.setAspectRatio(4);
        } else if (SCALETYPE_4_3.equals(scaleType)) {
            videoView.setAspectRatio(5);
        }
    }

    /**
     * 播放器是否支持此设备
     *
     * @return TRUE 支持的
     */
    public boolean isPlayerSupport() {
        return playerSupport;
    }

    /**
     * 是否正在播放工作
     */
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public int getStatus() {
        return status;
    }

    //暂停
    public void pause() {
        if (!playerSupport) {
            return;
        }
        // Pauses only when the view reports state 3; in any other state the call does nothing and
        // the status is unchanged.
        if (videoView.getCurrentState() == 3) {
            videoView.pause();
            statusChange(STATUS_PAUSE);
        }

    }

    //从当前位置继续播放
    public void rePlay() {
        if (!playerSupport) {
            return;
        }
        // Runs only when the view reports state 4. It seeks to the view's current position and
        // restarts, calling the view's seekTo directly, so no LOADING is pushed before PLAYING.
        if (videoView.getCurrentState() == 4) {
            videoView.seekTo(videoView.getCurrentPosition());
            videoView.start();
            statusChange(STATUS_PLAYING);
        }
    }

    //停止
    public void stop() {
        if (!isPlayerSupport()) {
            return;
        }
        // Skipped while the status is still IDLE. Because the status then becomes COMPLETED rather
        // than IDLE, later calls still stop the view, but the listener hears only the first one,
        // since statusChange drops repeats.
        if (status != STATUS_IDLE) {
            videoView.stopPlayback();
            videoView.RefreshView();
            statusChange(STATUS_COMPLETED);
        }
    }


    public void resume() {
        DebugLog.i("chyInfo -------  重新播放");
        if (videoView != null) {
            // Live streams resume after a 3000 ms delay on the main handler, and only if the
            // player is supported and not already playing; other streams report LOADING and resume
            // at once, without the support check.
            if (videoView.isLive()) {
                if (isPlayerSupport() && !videoView.isPlaying()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            statusChange(STATUS_LOADING);
                            videoView.resume();
                        }
                    }, 3000);
                }
            } else {
                statusChange(STATUS_LOADING);
                videoView.resume();
            }
        }
    }


    //释放
    public void release() {
        // Stops and releases the view, reports COMPLETED, then ends the native profile begun in
        // the constructor.
        handler.removeMessages(0);
        videoView.stopPlayback();
        videoView.release(true);
        statusChange(STATUS_COMPLETED);
        IjkMediaPlayer.native_profileEnd();

    }


    //设置静音
    public void setMute(boolean bSet) {
        // With no context in the constructor there is no audio manager, so both mute and unmute
        // are ignored.
        if (audioManager == null) {
            return;
        }
        if (bSet) {
            // The volume is saved before zeroing so unmute can restore it. A volume of 0 is not
            // saved, so muting twice keeps the earlier value.
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current > 0) {
                volume = current;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    0, 0);
        } else {
            // Restores the saved level, which is the constructor's reading unless a later mute
            // saved a newer nonzero level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volume, 0);
        }
    }

    /**
     * Always false here, so duration, position and seeking always go to the view.
     */
    public boolean isLive() {
        return false;
    }

    /**
     * Returns 0 only when the view is null or the stream is live.
     */
    public int getDuration() {
        int nRet = 0;
        if (videoView != null && !isLive()) {
            nRet = videoView.getDuration();
        }
        return nRet;
    }

    public int getCurrentPosition() {
        int nRet = 0;
        if (videoView != null && !isLive()) {
            nRet = videoView.getCurrentPosition();
        }
        return nRet;
    }

    /**
     * Negative positions are ignored; otherwise LOADING is reported before the seek starts.
     */
    public void seekTo(int nSet) {
        if (videoView != null && !isLive() && nSet >= 0) {
            statusChange(STATUS_LOADING);
            videoView.seekTo(nSet);
        }
    }

    /**
     * Forwards the user, anchor and room ids and the channel name, filling the two string
     * arguments with empty strings and the next int argument with 3.
     */
    public void setRoomInfo(int userId, int anchorId, int roomId, String channelName, boolean bNeed) {
        if (videoView != null) {
            videoView.setRoomInfo(userId, anchorId, roomId, "", "", 3, channelName, bNeed);
        }
    }
}
