/*
 * Maps each upload media kind (video, audio, image) to a numeric output format code, a file name
 * prefix and a file extension, all read through final getters.
 */
package com.zennolio.usee.module_work.chat.uploadtoqiniu;

public enum QiNiuType {
    /**
     * The format codes 1, 2 and 3 match the UPLOAD_VIDEO, UPLOAD_AUDIO and UPLOAD_IMAGE values in
     * UploadSelect.
     */
    VIDEO(1, "video", ".mp4"),
    AUDIO(2, "audio", ".wav"),
    IMAGE(3, "image", ".png")
    ;
    private int outputFormat;
    private String prefix;
    private String suffix;

    QiNiuType(int outputFormat, String prefix, String suffix) {
        this.outputFormat = outputFormat;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public final int getOutputFormat() {
        return outputFormat;
    }

    public final String getFileSuffix() {
        return suffix;
    }

    public final String getFilePrefix() {
        return prefix;
    }
}
