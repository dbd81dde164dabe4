/*
 * Stand-in for PLDroidShortVideo's PLUploadSetting (com.qiniu.pili.droid.shortvideo), whose SDK
 * (jar + native libraries) is not served here. It holds the upload host, read from the system
 * property "qiniu.upload.host" (default http://127.0.0.1:8900), and makes the served Qiniu
 * upload SDK's Configuration that points at it.
 */
package com.qiniu.pili.droid.shortvideo;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

public class PLUploadSetting {

    public static final String HOST_PROPERTY = "qiniu.upload.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8900";

    private final String uploadHost;

    public PLUploadSetting() {
        uploadHost = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    /** The upload host, e.g. "http://127.0.0.1:8900". */
    public String getUploadHost() {
        return uploadHost;
    }

    /**
     * A Qiniu Configuration whose only zone is the upload host. Qiniu's upload statistics, which
     * would go to Qiniu's own servers, are turned off.
     */
    public Configuration toConfiguration() {
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        String host = uploadHost.trim();
        boolean https = host.startsWith("https://");
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(https)
                .build();
    }
}
