package com.network.http.callback;

/**
 * Told how far a transfer has gone.
 */
public interface ProgressCallback {

    /**
     * @param progress    percent done, 0 to 100
     * @param currentSize bytes sent so far
     * @param totalSize   bytes in all, or -1 when unknown
     */
    void onProgress(int progress, long currentSize, long totalSize);
}
