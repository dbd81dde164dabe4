package com.zennolio.usee.module_work.Event;

/**
 * A voice introduction was uploaded: state, length in seconds and storage key.
 */
public class AudioUploadEvent {
    private int state;
    private int duration;
    private String key;

    public AudioUploadEvent(int state, int duration, String key) {
        this.state = state;
        this.duration = duration;
        this.key = key;
    }

    public int getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    public String getKey() {
        return key;
    }
}
