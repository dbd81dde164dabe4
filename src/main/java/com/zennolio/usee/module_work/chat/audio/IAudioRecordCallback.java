package com.zennolio.usee.module_work.chat.audio;

/**
 * Events of one recording of AudioRecorder. onRecordProgress comes from a timer thread.
 */
public interface IAudioRecordCallback {

    /** The recorder is set up and about to start. */
    void onRecordReady();

    /** Recording started into this file. */
    void onRecordStart(String audioFile);

    /** Recording ended: the file and its length in milliseconds. */
    void onRecordSuccess(String audioFile, long audioLength);

    /** Recording failed or was too short; the reason may be null. */
    void onRecordFail(String reason);

    /** Recording was cancelled and its file removed. */
    void onRecordCancel();

    /** Milliseconds recorded so far. */
    void onRecordProgress(long currentTime);
}
