/*
 * Holds app-wide constants and mutable static settings for image thumbnail suffixes, upload and
 * wait limits, socket ports, upload retries and the shared SocketService. The fields that are not
 * final can be reassigned at runtime from any code, so each reader sees the last value written.
 */
package com.zennolio.usee.module_work.global;

import com.zennolio.usee.module_work.socket.SocketService;

public class ImConfig {
    public static final String THUMB_SUF_h_200 = "?x-oss-process=image/resize,h_200";
    public static final String THUMB_SUF_h_400 = "?x-oss-process=image/resize,h_400";
    public static final String THUMB_SUF_h_50 = "?x-oss-process=image/resize,h_50";
    /**
     * The color is ARGB with alpha 0xff, so it is fully opaque.
     */
    public static final int chatItemURLColor = 0xff1767b8;
    public static final int limit_upload_video = 60;
    public static final int limit_wiat_audio_connect = 4;
    public static String[] socketPorts;
    public static int defaultPort = 7013;
    public static int defaultPort1 = 7010;
    public static int defaultPortTest = 7011;
    public static int socketPort = 9998;
    public static int socketPortTest = 8606;
    public static int socketPortTest1 = 9998;
    public static int socketPortTest2 = 9999;

    public static int OSSUploadTryNum = 3;
    /**
     * Starts as null, so code reading it must allow for the case where no service has been
     * assigned yet.
     */
    public static SocketService socketService = null;

    public static boolean isLineSocket = true;
}
