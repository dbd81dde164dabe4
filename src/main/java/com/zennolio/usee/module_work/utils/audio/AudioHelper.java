/*
 * Plays voice-message audio through one shared MediaPlayer and switches output between loudspeaker
 * and earpiece with the system AudioManager. Audio can come from a local path, from a message's
 * cached local file, or from a URL that FileTool.saveAudioFile downloads first and that is then
 * played as a local file. Playback is prepared asynchronously. Once prepared, it starts, fires the
 * optional prepare callback and starts a 200 ms timer that feeds progress to the single finish
 * callback. Natural completion reports onFinish(false), while stopPlayer releases the player and
 * reports onFinish(true).
 */
package com.zennolio.usee.module_work.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.utils.OnMainThread;
import com.zennolio.usee.module_work.utils.ThreadUtil;
import com.zennolio.usee.module_work.utils.takephoto.FileTool;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频工具包：
 * 1、全局单例
 * 2、播放MediaPlayer同步监听
 * 3、播放音频多种数据入口：本地，服务器缓存，服务器地址
 */
public class AudioHelper {
    private final static String TAG = AudioHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AudioHelper audioHelper;
    private String audioPath;
    /**
     * Reused across plays. It is null until the first playAudio and becomes null again after
     * stopPlayer releases it.
     */
    private MediaPlayer mediaPlayer;
    AudioManager mAudioManager;
    /**
     * Only one listener is held. Every play, error, progress and finish event goes to whichever
     * listener is current.
     */
    private AudioFinishCallback finishCallback;
    Timer timer;
    TimerTask task;
    private boolean onceStart = false;
    MediaPrepareCallback prepareCallback;

    private AudioHelper() {
        // AppStatus.mContext must already be set before the first getInstance call, because the
        // AudioManager is fetched from it here.
        mAudioManager = (AudioManager) AppStatus.mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot create two
     * instances.
     */
    public synchronized static AudioHelper getInstance() {
        if (audioHelper == null) {
            audioHelper = new AudioHelper();
        }
        return audioHelper;
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * A released MediaPlayer cannot be reused, so the field is nulled and the next playAudio
     * builds a new one. The timer is stopped before onFinish(true) so no progress tick follows the
     * finish event.
     */
    public void stopPlayer() {
        DebugLog.e("ChatMessageAdapter", "stopPlayer=======================");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopTimer();
        // This fires even when no player existed, so a listener can receive onFinish(true) without
        // any audio having played.
        tryRunFinishCallback(true);
    }

    public void pausePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Only resumes a player that exists and is not playing, such as one left paused by
     * pausePlayer.
     */
    public void restartPlayer() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * The outgoing listener first gets onFinish(true) from removeCallBack, so whatever it drives
     * can reset before the new listener takes over.
     */
    public void addFinishCallback(AudioFinishCallback callback) {
        removeCallBack();
        finishCallback = callback;
    }

    public void removeCallBack() {
        if (finishCallback != null) {
            finishCallback.onFinish(true);
        }
        finishCallback = null;
    }

    public AudioManager getmAudioManager() {
        return mAudioManager;
    }

    /**
     * 切换到外放
     */
    public void changeToSpeaker() {
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    /**
     * 切换到听筒
     */
    public void changeToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION is used from API 11 onward and MODE_IN_CALL on older releases.
        // Both route output to the earpiece once the speakerphone is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    public synchronized void playAudio(File file, boolean isSpeaker) {
        // Only a playing player is stopped. A paused one is not released here; the reset below
        // reuses it, so its listener gets no onFinish.
        stopPreAudio();
        // For a missing file, onPlayError is sent and the method returns before the player or
        // audioPath is touched.
        if (!file.exists()) {
            DebugLog.e(TAG, "播放的语音路径错误，无法播放");
            if (finishCallback != null) {
                finishCallback.onPlayError(ApplicationUtils.getString(R.string.tip_audio_play_path_error));
            }
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        audioPath = file.getAbsolutePath();
        try {
            if (!isSpeaker) {
                changeToReceiver();
            } else {
                changeToSpeaker();
            }
            //设置当前流类型
            mediaPlayer.reset();
            // The reset just above returns a reused player to the idle state, which setDataSource
            // requires.
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and playback begins only when onPrepared runs. The
            // listeners are attached immediately afterwards, on the same call.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    DebugLog.d(TAG, "准备好了。。");
                    DebugLog.e("ChatMessageAdapter", "播放音頻：" + audioPath);
                    mp.start();
                    // Order matters here: playback starts, then the prepare callback fires, then
                    // startTimer sends onStart and begins the progress ticks.
                    setOnMediaPrepared();
                    startTimer();
                }
            });
            mediaPlayer.setOnCompletionListener(new OnMediaPlayFinish());
            onceStart = true;
        } catch (IOException e) {
            DebugLog.d(TAG, "异常_" + e.getMessage());
            if (finishCallback != null) {
                finishCallback.onPlayError(ApplicationUtils.getString(R.string.tip_audio_play_path_error));
            }
        }
    }

    /**
     * 语音播放：本地路径
     */
    public synchronized void playAudio(String path, boolean isSpeaker) {
        DebugLog.d(TAG, "播放的语音路径" + path);
        // A null or empty path returns silently: no error callback is sent and any current audio
        // keeps playing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        playAudio(file, isSpeaker);
    }

    /**
     * 网络音频播放：底层下载
     */
    public void playAudioformNet(Context ctx, String url, boolean isSpeaker) {
        downLoadAudio(ctx, url, isSpeaker);
    }

    public void playAudioformNet(Context ctx, MessageBean messageBean, boolean isSpeaker) {
        downLoadAudio(ctx, messageBean, isSpeaker);
    }

    /**
     * 音频播放综合处理cache:
     * 1、有本地缓存则播放本地文件，返回true;
     * 2、否则有网络地址则下载后播放，返回true;
     * 3、两者都没有，返回false;
     */
    public boolean playAudioAll(Context ctx, MessageBean messageBean, boolean isSpeaker) {
        // The local copy wins over the URL. A stale local path still goes to playAudio, which then
        // reports the path error instead of falling back to the network.
        if (!TextUtils.isEmpty(messageBean.getLocalUrl())) {
            playAudio(messageBean.getLocalUrl(), isSpeaker);
            return true;
        } else {
            if (messageBean.getUrl() != null && !TextUtils.isEmpty(messageBean.getUrl())) {
                playAudioformNet(ctx, messageBean, isSpeaker);
                return true;
            } else {
                return false;
            }
        }
    }

    private void stopPreAudio() {
        if (isPlaying()) {
            stopPlayer();
        }
    }

    private void stopTimer() {
        DebugLog.d("停止轮询");
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        task = null;
        timer = null;
    }

    /**
     * Each call replaces any previous timer. java.util.Timer runs the task on its own background
     * thread, so onProgress is not delivered on the UI thread. Exceptions from the player inside a
     * tick are printed and the timer keeps running.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    synchronized (TAG) {
                        if (finishCallback == null || mediaPlayer == null) {
                            return;
                        }
                        finishCallback.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (finishCallback != null) {
            finishCallback.onStart();
        }
        // There is no initial delay and the period is 200 ms, so the first onProgress follows
        // onStart immediately and then about five arrive per second, in milliseconds.
        timer.schedule(task, 0, 200);
    }

    private void downLoadAudio(Context ctx, MessageBean messageBean, boolean isSpeaker) {
        ThreadUtil.create().runOnMain(new OnMainThread<File>() {
            @Override
            public File executeOnSub() {
                // A null result means the download or save failed.
                return FileTool.saveAudioFile(ctx, messageBean.getUrl());
            }

            @Override
            public void execute(File file) {
                if (file == null) {
                    if (finishCallback != null) {
                        //语音播放－-下载失败（走了保存文件动作)
                        finishCallback.onPlayError(ctx.getResources().getString(R.string.im_fu_wu_qi));
                        // The error and stopPlayer run only when a listener exists. stopPlayer
                        // then also sends onFinish(true), so the listener sees onPlayError
                        // followed by onFinish.
                        stopPlayer();
                    }
                } else {
                    // The downloaded path is stored on the bean and persisted, so the next
                    // playAudioAll for this message takes the local branch.
                    messageBean.setLocalUrl(file.getPath());
                    //重新更新数据到数据库
                    ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);
                    playAudio(file.getPath(), isSpeaker);
                }
            }
        });
    }

    private void downLoadAudio(Context ctx, String url, boolean isSpeaker) {
        ThreadUtil.create().runOnMain(new OnMainThread<File>() {
            @Override
            public File executeOnSub() {
                return FileTool.saveAudioFile(ctx, url);
            }

            @Override
            public void execute(File file) {
                if (file == null) {
                    if (finishCallback != null) {
                        //语音播放－-下载失败（走了保存文件动作)
                        finishCallback.onPlayError(ctx.getResources().getString(R.string.im_fu_wu_qi));
                        stopPlayer();
                    }
                } else {
                    // Unlike the MessageBean overload, the saved path is not recorded anywhere.
                    playAudio(file.getPath(), isSpeaker);
                }
            }
        });
    }

    /**
     * position is in milliseconds. The seek-complete listener is set before seeking so it resumes
     * playback only when play is true. Any exception, including the one thrown when no player
     * exists, is caught and printed.
     */
    public void playPosition(long position, boolean play) {
        DebugLog.d(TAG, "滑动进度_" + position);
        try {
            mediaPlayer.setOnSeekCompleteListener(new SeekToListener(play));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, SEEK_CLOSEST lands on the exact frame nearest the position. Older
                // releases use the int overload, so the long is narrowed.
                mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo((int) position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拖动完成后按需继续播放
     */
    private final class SeekToListener implements MediaPlayer.OnSeekCompleteListener {
        private boolean play;

        SeekToListener(boolean play) {
            this.play = play;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (play) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Natural completion reports false, unlike stopPlayer's true. The player is not released here,
     * so the next playAudio resets and reuses it.
     */
    private class OnMediaPlayFinish implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            DebugLog.d(TAG, "播放完成");
            tryRunFinishCallback(false);
            stopTimer();
        }
    }

    /**
     * 准备播放器结束回调
     */
    private void setOnMediaPrepared() {
        if (prepareCallback != null) {
            prepareCallback.prepared();
        }
    }

    /**
     * Held in a single slot that is never cleared here. It fires on every later prepare until it
     * is replaced.
     */
    public void setOnMediaPreparedCallback(MediaPrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    public interface MediaPrepareCallback {
        void prepared();
    }

    private void tryRunFinishCallback(boolean isStop) {
        if (finishCallback != null) {
            finishCallback.onFinish(isStop);
        }
    }

    /**
     * onProgress receives MediaPlayer's current position and duration, both in milliseconds.
     */
    public interface AudioFinishCallback {
        //播放完成
        void onFinish(boolean isStop);

        //播放错误
        void onPlayError(String errorInfo);

        //播放开始
        void onStart();

        //播放进度
        void onProgress(int progress, int max);
    }
}
