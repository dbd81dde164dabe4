/*
 * Records microphone audio with MediaRecorder into an MPEG-4 file encoded as AAC or AMR-NB, and
 * reports each stage to one IAudioRecordCallback. startRecord builds a timestamped file path and
 * hands it to start, which configures and starts the recorder and begins a 200 ms elapsed-time
 * ticker. stop and cancel both go through stopRecorder, which halts the ticker, stops and releases
 * the recorder and decides the outcome. A recording shorter than MIN_INTERVAL_TIME, a cancelled
 * one and a failed one each have their file deleted.
 */
package com.zennolio.usee.module_work.utils.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.audio.IAudioRecordCallback;
import com.zennolio.usee.module_work.chat.audio.RecordType;
import com.zennolio.usee.module_work.chat.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorder {
    protected static final String DIR_PATH = "Record";
    private static final String SD_DIRECT = "/OneToOne/";
    /**
     * Minimum length in milliseconds for a recording to count as a success.
     */
    private static final long MIN_INTERVAL_TIME = 2000;
    private static final String REASON_TOO_SHORT_TIME = "time is too short(less than 1 second)";

    private MediaRecorder recorder = null;
    /**
     * Wall-clock time just after recorder.start, used for both progress and the final duration.
     */
    private long startRecordTime = 0;

    private IAudioRecordCallback listener = null;
    /**
     * Output path of the current recording; removeAudio deletes whatever file is here.
     */
    private String filePath = "";
    private boolean isRecord = false;
    private Timer timer;

    public AudioRecorder(IAudioRecordCallback listener) {
        this.listener = listener;
    }

    /**
     * you should call this at a fixed interval for callback as qq's voice wave
     */
    public int getMaxAmplitude() {
        // Gives 0 when no recorder exists. MediaRecorder reports the peak sampled since the
        // previous call, so polling at a steady rate yields a waveform.
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    /**
     * getAudioPath returns null on an IO error, and start then throws IllegalArgumentException.
     */
    public void startRecord(Context ctx, RecordType recordType) {
        //获取音频路径
        start(getAudioPath(ctx, recordType.getFileSuffix()), recordType);
    }

    /**
     * The setters follow MediaRecorder's required order: source, format, encoder, parameters,
     * output, prepare and start. Any IOException or RuntimeException deletes the file and sends
     * onRecordFail(null) without rethrowing.
     */
    public void start(String localPath, RecordType recordType) {
        if (isBlankString(localPath)) {
            throw new IllegalArgumentException("local path is empty.");
        }
        filePath = localPath;
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
            } else {
                // An existing recorder is reset instead of recreated; a fresh one is needed only
                // after stopRecorder has released it.
                recorder.reset();
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (recordType == RecordType.AAC) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            // Mono, 8 kHz, 16 kbps, which suits speech and keeps files small.
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(16000);
            recorder.setOutputFile(localPath);
            recorder.prepare();

            // onRecordReady comes after prepare and before start, so it still precedes any failure
            // from start.
            if (listener != null)
                listener.onRecordReady();

            recorder.start();
            isRecord = true;
            startRecordTime = System.currentTimeMillis();

            if (listener != null)
                listener.onRecordStart(filePath);
            startTimer();
        } catch (IOException | RuntimeException e) {
            isRecord = false;
            removeAudio();
            if (listener != null)
                listener.onRecordFail(null);

            DebugLog.e("failed to start MediaRecorder. cause: ", e.getMessage());
        }
    }

    public void stop() {
        stopRecorder(true);
    }

    public void cancel() {
        stopRecorder(false);
    }

    /**
     * notify is true for stop and false for cancel. For example, with notify true, 1500 ms elapsed
     * is under 2000, so the file is deleted and onRecordFail gets the too-short text; 3200 ms
     * gives onRecordSuccess(path, 3200). With no recorder, no callback fires.
     */
    private void stopRecorder(boolean notify) {
        stopTimer();
        isRecord = false;

        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured. The catch then
                // deletes the file and reports onRecordFail(null).
                recorder.stop();
                if (listener != null) {
                    long intervalTime = System.currentTimeMillis() - startRecordTime;
                    if (notify) {
                        if (intervalTime < MIN_INTERVAL_TIME) {
                            removeAudio();
                            listener.onRecordFail(AppStatus.getIns().getResources().getString(R.string.reason_too_short_time));
                        } else {
                            listener.onRecordSuccess(filePath, intervalTime);
                        }
                    } else {
                        removeAudio();
                        listener.onRecordCancel();
                    }
                }
            } catch (Exception e) {
                removeAudio();

                if (listener != null) {
                     listener.onRecordFail(null);
                }
            } finally {
                // Always runs, so the recorder is released and the next start creates a new one.
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * remove the file at the same time cancel
     */
    private void removeAudio() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isBlankString(String str) {
        // True for null, empty or whitespace-only strings.
        return str == null || str.trim().equals("") ? true : false;
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    private TimerTask timerTask;

    /**
     * Ticks on a background timer thread, starting at once and then every 200 ms, with the elapsed
     * milliseconds since start.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                long progress = System.currentTimeMillis() - startRecordTime;
                if (listener != null) {
                    listener.onRecordProgress(progress);
                }
            }
        };
        timer.schedule(timerTask, 0, 200);
    }

    /**
     * true cancels and discards the file; false stops and reports the result.
     */
    public void completeRecord(boolean cancel) {
        if (cancel) {
            cancel();
        } else {
            stop();
        }
    }

    public boolean isRecording() {
        return isRecord;
    }

    /**
     * Goes through stop, so a running recording is still reported as success or too short rather
     * than cancelled.
     */
    public void destroyAudioRecorder() {
        stop();
    }

    /**
     * The file name is a UUID from StringUtil, an underscore, a yyyyMMdd_HHmmss timestamp and the
     * suffix. It goes under onetoone/Record on mounted external storage, otherwise in the app's
     * internal files directory.
     */
    private static String getAudioPath(Context context, String suffix) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        String path;
        File filePic;
        //文件名称：UUID_createTime.后缀
        String fileName = StringUtil.get32UUID() + "_" + time + suffix;
        //目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/onetoone/Record";
        } else {
            path = context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        try {
            filePic = new File(path, fileName);
            Log.d("TAG","路径"+filePic);
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            // Opening and closing the stream leaves an empty file at the path before recording
            // begins.
            FileOutputStream fos = new FileOutputStream(filePic);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }

}
