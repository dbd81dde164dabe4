/*
 * Stand-in for PLDroidShortVideo's PLUploadResultListener (com.qiniu.pili.droid.shortvideo), not
 * served here: the upload's JSON answer, or the failure's status code and message ("cancelled by
 * user" after cancelUpload()).
 */
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {

    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
