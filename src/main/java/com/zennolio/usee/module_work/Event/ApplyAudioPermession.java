package com.zennolio.usee.module_work.Event;

/**
 * Asks the visible screen to request the audio-recording permission.
 */
public class ApplyAudioPermession {
}
