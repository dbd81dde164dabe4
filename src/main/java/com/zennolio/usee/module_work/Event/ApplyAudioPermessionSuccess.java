package com.zennolio.usee.module_work.Event;

/**
 * Posted back once the audio-recording permission has been granted.
 */
public class ApplyAudioPermessionSuccess {
}
