/*
 * Maps the JSON content of a voice message to an id, a voice URL and a length, each read back
 * unchanged through plain getters.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a voice chat message.
 */
public class MessageAudioContentBean {

    /**
     * Boxed, so an absent id stays null instead of becoming 0.
     */
    private Long id;
    private String voiceUrl;
    /**
     * Length in seconds.
     */
    private long timeLength;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }
}
