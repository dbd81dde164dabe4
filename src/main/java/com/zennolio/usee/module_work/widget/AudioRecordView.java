/*
 * A compound view that records a voice clip, plays it back, and then confirms or discards it. Each
 * tap on the status image posts an ApplyAudioPermession event, and only when an
 * ApplyAudioPermessionSuccess event comes back does handRecord advance the state held in
 * record_status: stop, recording, complete, playing, pause, and play-complete. Recording goes
 * through one lazily built AudioRecorder writing AAC to audioPath, and playback goes through the
 * shared AudioHelper instance. Both report back through callbacks that update the duration text
 * and the status icon, while the delete, close and confirm buttons reset the view or hand the
 * result to an onConfirmListener.
 */
package com.zennolio.usee.module_work.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.Event.ApplyAudioPermessionSuccess;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.utils.QiNiuUploadUtil;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.utils.audio.AudioRecorder;
import com.zennolio.usee.module_work.utils.takephoto.FileTool;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioRecordView extends LinearLayout {

    /**
     * Values of record_status, read by handRecord's switch; resetAudio writes the literal 0 and
     * playAudio's finish callback compares against 0, both meaning STATUS_STOP.
     */
    public static final int STATUS_STOP = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_COMPLATE = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_PLAY_COMPLATE = 5;
    private onConfirmListener listener;
    /**
     * Set on every confirm tap, even one rejected as too short; while true, a finished playback
     * swaps imgAudioPlay to the long-audio image.
     */
    private boolean isComplate = false;


    public static final int RECORD_TIME_INTRODUCE = 20;
    public static final int RECORD_TIME_DYNAMIC = 300;
    public static final int MIN_RECORD_TIME_INTRODUCE = 5;


    SimpleDraweeView imgAudioPlay;
    TextView tvTime1;
    ImageView imgClose;
    ImageView imgDelete;
    ImageView imgConfirm;
    SimpleDraweeView imgStatus;
    TextView tvDuring;
    TextView tvDesText;
    RelativeLayout llRecordOperate;
    LinearLayout llRecordShow;
    /**
     * Length of the last successful recording in milliseconds, taken from onRecordSuccess; confirm
     * compares it against MIN_RECORD_TIME times 1000.
     */
    private long record_time = 0;
    AudioRecorder audioRecorder;
    /**
     * Both limits are in whole seconds. With the default MAX of 20, recording stops once progress
     * reaches 20000 ms; with MIN at 0 the confirm threshold is -500 ms, so any length passes.
     */
    private int MAX_RECORD_TIME = 20;
    private int MIN_RECORD_TIME = 0;
    private boolean isRecordFail = false;

    private String audioPath = "";
    private int record_status = 0;

    public AudioRecordView(Context context) {
        super(context);
        init();
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registered here already, which is why onAttachedToWindow checks before registering
        // again.
        EventBus.getDefault().register(this);
        isComplate = false;
        // Inflated without attaching and then added, so the layout's root becomes a single child
        // of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_record, this, false);
        addView(view);
        imgAudioPlay = (SimpleDraweeView) findViewById(R.id.img_audio_play);
        tvTime1 = (TextView) findViewById(R.id.tv_time_1);
        imgClose = (ImageView) findViewById(R.id.img_close);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        imgConfirm = (ImageView) findViewById(R.id.img_confirm);
        imgStatus = (SimpleDraweeView) findViewById(R.id.img_status);
        tvDuring = (TextView) findViewById(R.id.tv_during);
        tvDesText = (TextView) findViewById(R.id.tv_des_text);
        llRecordOperate = (RelativeLayout) findViewById(R.id.ll_record_operate);
        llRecordShow = (LinearLayout) findViewById(R.id.ll_record_show);

        imgStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not act directly: recording, play, pause and replay all wait for
                // the permission success event handled in onEvent.
                EventBus.getDefault().post(new ApplyAudioPermession());
            }
        });
        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first puts record_status at 0, so if the player reports a finish
                // afterwards, the guard in playAudio's callback leaves the start icon alone.
                resetAudio();
                removeAudio();
                if (AudioHelper.getInstance().isPlaying()) {
                    DebugLog.e("==============停止播放");
                    AudioHelper.getInstance().stopPlayer();
                }
                if (listener != null) {
                    listener.onReset();
                }
            }
        });
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close returns to the operate panel and cancels a running recording rather than
                // stopping it, then deletes the file and resets state before notifying onCancel.
                llRecordOperate.setVisibility(VISIBLE);
                llRecordShow.setVisibility(GONE);
                if (audioRecorder != null && audioRecorder.isRecording()) {
                    audioRecorder.cancel();
                }
                if (AudioHelper.getInstance().isPlaying()) {
                    AudioHelper.getInstance().stopPlayer();
                }
                removeAudio();
                resetAudio();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        imgConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioHelper.getInstance().isPlaying()) {
                    DebugLog.e("==============停止播放");
                    AudioHelper.getInstance().stopPlayer();
                }
                isComplate = true;
                // half a second of tolerance below the minimum length
                if (record_time < (MIN_RECORD_TIME - 0.5) * 1000) {
                    if (listener != null) {
                        listener.notEnough();
                    }
                } else {
                    // On acceptance the operate panel hides, the result panel shows, and the
                    // listener gets the file path with its length in milliseconds.
                    llRecordOperate.setVisibility(GONE);
                    llRecordShow.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onConfirm(audioPath, record_time);
                    }
                }
            }
        });
    }

    /**
     * Each call advances one step and swaps the status icon to match. Leaving STATUS_RECORDING
     * moves to complete only when onRecordFail has not set isRecordFail, because a failure already
     * reset the view to stop.
     */
    private void handRecord() {
        switch (record_status) {
            case STATUS_STOP:
                // Cleared before each new recording so an earlier failure does not block the next
                // stop from reaching the complete state.
                isRecordFail = false;
                startRecord();
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_recording, imgStatus);
                record_status = STATUS_RECORDING;
                tvDesText.setText(ApplicationUtils.getString(R.string.text_dynamic_recording));
                break;
            case STATUS_RECORDING:
                stopRecord();
                if (isRecordFail) {
                } else {
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_play, imgStatus);
                    imgDelete.setVisibility(VISIBLE);
                    imgConfirm.setVisibility(VISIBLE);
                    tvDesText.setText(ApplicationUtils.getString(R.string.text_dynamic_to_play));
                    record_status = STATUS_COMPLATE;
                }
                break;
            case STATUS_COMPLATE:
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_playing, imgStatus);
                playAudio();
                record_status = STATUS_PLAYING;
                break;
            case STATUS_PLAYING:
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_play, imgStatus);
                pauseAudio();
                record_status = STATUS_PAUSE;
                break;
            case STATUS_PAUSE:
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_playing, imgStatus);
                AudioHelper.getInstance().restartPlayer();
                record_status = STATUS_PLAYING;
                break;
            // After a natural end, playback restarts through playAudio, whereas the pause case
            // resumes with restartPlayer.
            case STATUS_PLAY_COMPLATE:
                record_status = STATUS_PLAYING;
                FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_playing, imgStatus);
                playAudio();
                break;
        }
    }

    /**
     * Deletes the previous clip before taking a new path from FileTool. The recorder is built once
     * and reused, and its callback writes straight into this view's fields.
     */
    private void startRecord() {
        removeAudio();
        audioPath = FileTool.getAudioPath(getContext());
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(new IAudioRecordCallback() {
                @Override
                public void onRecordReady() {

                }

                @Override
                public void onRecordStart(String audioPath) {
                    DebugLog.d("录制开始");
                }

                @Override
                public void onRecordSuccess(String audioPath, long duration) {
                    DebugLog.d("录制结束");
                    // Mirrors the UI changes of handRecord's recording branch, so the view ends in
                    // the complete state whether the stop came from a tap or from the max-time
                    // stop below.
                    record_time = duration;
                    record_status = STATUS_COMPLATE;
                    tvDuring.setText(getAudioLen(record_time));
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_play, imgStatus);
                    imgDelete.setVisibility(VISIBLE);
                    imgConfirm.setVisibility(VISIBLE);
                    tvDesText.setText(ApplicationUtils.getString(R.string.text_dynamic_to_play));
                }

                @Override
                public void onRecordFail(String error) {

                    // The flag keeps handRecord from moving to complete after stopRecord, and
                    // resetAudio puts the status back to stop.
                    isRecordFail = true;
                    ToastUtil.showToast(error);
                    resetAudio();
                }

                @Override
                public void onRecordCancel() {

                }

                @Override
                public void onRecordProgress(final long curPosition) {
                    DebugLog.d(curPosition + "====================");
                    // Progress is in milliseconds. Example: at MAX_RECORD_TIME 20, 19999 gives 19
                    // and keeps recording, while 20000 gives 20 and posts a stop to the main
                    // thread.
                    setCurProgress(curPosition);
                    if (curPosition / 1000 >= MAX_RECORD_TIME) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                audioRecorder.stop();
                            }
                        });
                    }
                }
            });
        }
        audioRecorder.start(audioPath, RecordType.AAC);
    }

    private void playAudio() {
        // The callback is registered before playback starts, so onStart and the first progress
        // report can reach it.
        AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(boolean isStop) {
                DebugLog.d("播放停止=============");
                // Status 0 means delete or close already reset the view, so the icon is left
                // alone. An explicit stop leaves the state unchanged, while a natural end moves to
                // play-complete so the next tap replays.
                if (record_status != 0) {
                    if (isStop) {
                    } else {
                        record_status = STATUS_PLAY_COMPLATE;
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_play, imgStatus);
                    }
                }
                if (isComplate) {
                    FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, imgAudioPlay);
                }
                // Both lines show the full recorded length. When both run on the main thread, the
                // rounded text set last wins: 4600 ms shows 4″ and then 5″.
                setCurProgress(record_time);
                tvDuring.setText(getAudioLen(record_time));
            }

            @Override
            public void onPlayError(String error) {
                ToastUtil.showToast(error);
            }

            @Override
            public void onProgress(int curPosition, int total) {
                DebugLog.d(curPosition / 1000 + "=============" + curPosition);
                if (curPosition / 1000 >= MAX_RECORD_TIME) {
                    audioRecorder.stop();
                }
                // Player position in milliseconds, shown truncated to whole seconds.
                setCurProgress(curPosition);
            }
        });
        AudioHelper.getInstance().playAudio(audioPath, true);
    }

    private void pauseAudio() {
        AudioHelper.getInstance().pausePlayer();
    }

    /**
     * Deletes the current clip if it exists; the result of delete is not checked.
     */
    private void removeAudio() {
        File file = new File(audioPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Stops any playback and shows the full length first, then returns early when no clip path is
     * set, and otherwise hands the file to QiNiuUploadUtil.
     */
    private void uploadAudio() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
            record_status = STATUS_PLAY_COMPLATE;
            imgStatus.setImageResource(R.drawable.ic_play_audio);
            setCurProgress(record_time);
        }
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        QiNiuUploadUtil qiNiuUploadUtil = new QiNiuUploadUtil(getContext(), false);
        qiNiuUploadUtil.uploadAudio(audioPath);
        qiNiuUploadUtil.setOnUploadListener(new QiNiuUploadUtil.UploadListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onUploadSuccess(String fileUrl) {

            }

            @Override
            public void onUploadFail(String error) {

            }
        });
    }

    /**
     * Only reached from STATUS_RECORDING, which handRecord sets right after startRecord has built
     * the recorder, so audioRecorder is non-null here.
     */
    private void stopRecord() {
        audioRecorder.stop();
    }

    /**
     * Truncates to whole seconds, so 1999 ms shows 1″. The update is posted to the UI thread
     * because recorder progress may arrive on another thread.
     */
    private void setCurProgress(final long curPosition) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDuring.setText((int) (curPosition / 1000) + "″");
            }
        });
    }

    /**
     * In seconds; recorder progress is divided by 1000 before comparing against this value.
     */
    public void setMaxRecordTime(int max_record_time) {
        this.MAX_RECORD_TIME = max_record_time;
    }

    /**
     * In seconds; confirm accepts a clip no shorter than this minus half a second.
     */
    public void setMinRecordTime(int min_record_time) {
        this.MIN_RECORD_TIME = min_record_time;
    }

    /**
     * Returns the controls to the stop state and clears the length. It does not delete the file,
     * stop the player, touch isComplate or switch panels, so callers do that themselves, as the
     * delete and close buttons do.
     */
    public void resetAudio() {
        this.record_status = 0;
        this.record_time = 0;
        imgDelete.setVisibility(GONE);
        imgConfirm.setVisibility(GONE);
        tvDuring.setText("0″");
        tvDesText.setText(R.string.text_dynamic_to_record);
        FrescoUtil.loadUrl("res:///" + R.drawable.ic_add_dynamic_audio_start, imgStatus);
    }

    /**
     * onConfirm receives the length in milliseconds, and notEnough fires when confirm rejects a
     * short clip. onStartRecord fires after every handled permission event, including the ones
     * that only play or pause.
     */
    public interface onConfirmListener {
        void onConfirm(String audioPath, long audioDuration);

        void onReset();

        void onCancel();

        void onStartRecord();

        void notEnough();
    }

    /**
     * Holds a single listener that each call replaces; null is allowed because every call site
     * checks for it.
     */
    public void setonConfirmListener(onConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The getters expose the inflated child views; setting a new click listener on one of them
     * replaces the handler wired in init.
     */
    public SimpleDraweeView getImgAudioPlay() {
        return imgAudioPlay;
    }

    public TextView getTvTime1() {
        return tvTime1;
    }

    public ImageView getImgClose() {
        return imgClose;
    }

    public ImageView getImgDelete() {
        return imgDelete;
    }

    public ImageView getImgConfirm() {
        return imgConfirm;
    }

    public SimpleDraweeView getImgStatus() {
        return imgStatus;
    }

    public TextView getTvDuring() {
        return tvDuring;
    }

    public TextView getTvDesText() {
        return tvDesText;
    }

    public RelativeLayout getLlRecordOperate() {
        return llRecordOperate;
    }

    public LinearLayout getLlRecordShow() {
        return llRecordShow;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice after init has already registered, since EventBus
        // throws on a duplicate registration; after a detach it registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * AudioHelper is a shared instance, so playback is stopped here rather than outliving the
     * view. A running recording stops too, and the view leaves the bus until it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Stops the recorder only while a recording is under way and the recorder exists.
        if (record_status == STATUS_RECORDING && audioRecorder != null) {
            audioRecorder.stop();
        }
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * Rounds half up to whole seconds: 999 gives 1″, 1499 gives 1″, 1500 gives 2″.
     */
    private String getAudioLen(long audioLen) {
        return Math.round(audioLen / 1000f) + "″";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyAudioPermessionSuccess applyAudioPermessionSuccess) {
        handRecord();
        if (listener != null) {
            listener.onStartRecord();
        }
    }
}
