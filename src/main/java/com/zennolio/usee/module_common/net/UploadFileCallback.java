/*
 * Base for upload callbacks: it keeps the JSON parsing of JsonCallback and adds the progress hook
 * from ProgressCallback.
 */
package com.zennolio.usee.module_common.net;

import com.network.http.callback.ProgressCallback;

/**
 * upload 的回调
 */
public abstract class UploadFileCallback<T> extends JsonCallback<T>implements ProgressCallback {

    /**
     * Empty by default, so a subclass overrides it only when it needs to track progress.
     */
    @Override
    public void onProgress(int progress,  long currentSize, long totalSize) {
    }
}
