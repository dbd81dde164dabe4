package com.zennolio.usee.module_common.application;

/**
 * Base addresses of the backend. HttpAPI builds every request URL from these on each call, so a
 * new value takes effect at once. Both come from one setting that points at this machine: the
 * system property "miliao.baseurl" (read when this class loads), default http://127.0.0.1:8901,
 * with no trailing slash.
 */
public class BaseHttpInterface {

    public static String BASEURL = System.getProperty("miliao.baseurl", "http://127.0.0.1:8901");

    /**
     * The message-record and device-token endpoints; the same server as BASEURL.
     */
    public static String socketBaseUrl = BASEURL;
}
