/*
 * Stand-in for PLDroidShortVideo's PLVideoSaveListener (com.qiniu.pili.droid.shortvideo), not
 * served here: the result of saving / transcoding a video.
 */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
