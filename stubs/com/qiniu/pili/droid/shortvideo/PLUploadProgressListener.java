/*
 * Stand-in for PLDroidShortVideo's PLUploadProgressListener (com.qiniu.pili.droid.shortvideo),
 * not served here: upload progress as a fraction from 0 to 1.
 */
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {

    void onUploadProgress(String fileName, double percent);
}
