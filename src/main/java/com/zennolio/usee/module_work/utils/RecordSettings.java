package com.zennolio.usee.module_work.utils;

/**
 * Video encoding settings for the short-video transcoder. ENCODING_BITRATE_LEVEL_ARRAY maps a
 * level index to a bitrate in bits per second; VideoAction transcodes chat videos at level 6.
 */
public class RecordSettings {

    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500 * 1000,
            800 * 1000,
            1000 * 1000,
            1200 * 1000,
            1600 * 1000,
            2000 * 1000,
            2500 * 1000,
            4000 * 1000,
            8000 * 1000,
    };
}
