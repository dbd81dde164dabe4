/*
 * Shares one main-looper Handler, so execDelay may be called from any thread and the callback runs
 * on the main thread once the delay has passed.
 */
package com.zennolio.usee.module_work.utils;

import android.os.Handler;
import android.os.Looper;

import com.zennolio.usee.module_work.callBack.OnExecDelayCallBack;

/**
 * Runs callbacks on the main thread after a delay.
 */
public class TaskUtil {

    private static final TaskUtil INSTANCE = new TaskUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskUtil getIns() {
        return INSTANCE;
    }

    /**
     * @param delayMillis delay in milliseconds
     */
    public void execDelay(int delayMillis, final OnExecDelayCallBack callBack) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // callBack must be non-null; it is dereferenced only when the delay ends, on the
                // main thread.
                callBack.execDelay();
            }
        }, delayMillis);
    }
}
