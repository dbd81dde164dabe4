/*
 * Stand-in for PLDroidShortVideo's PLShortVideoUploader (com.qiniu.pili.droid.shortvideo), whose
 * SDK is not served here. It hands the file on to the served Qiniu upload SDK (UploadManager.put)
 * at the host of its PLUploadSetting, and passes on Qiniu's progress (0..1) and its answer: the
 * JSON body on success, else Qiniu's status code and error. Qiniu delivers the answer on the main
 * thread. The token must be a well-formed Qiniu upload token, or Qiniu answers -5 "invalid token".
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

public class PLShortVideoUploader {

    private final UploadManager uploadManager;
    private PLUploadResultListener resultListener;
    private PLUploadProgressListener progressListener;
    private volatile boolean cancelled;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        // Qiniu's upload statistics would be sent to Qiniu's own servers: keep them off.
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        uploadManager = new UploadManager(setting.toConfiguration());
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.resultListener = listener;
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void startUpload(String filePath, String key, String token) {
        cancelled = false;
        UploadOptions options = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String k, double percent) {
                        if (progressListener != null) {
                            progressListener.onUploadProgress(k, percent);
                        }
                    }
                },
                new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return cancelled;
                    }
                });
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                if (resultListener == null) {
                    return;
                }
                if (info.isOK()) {
                    resultListener.onUploadVideoSuccess(response);
                } else {
                    resultListener.onUploadVideoFailed(info.statusCode, info.error);
                }
            }
        }, options);
    }

    /** The running upload stops and reports onUploadVideoFailed(-2, "cancelled by user"). */
    public void cancelUpload() {
        cancelled = true;
    }
}
