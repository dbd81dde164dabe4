/*
 * Moves work between a background pool and the Android main thread. runOnSubThread hands a task to
 * ThreadPoolManager, and runOnMainThread posts it to a Handler on the main looper. runOnMain
 * chains the two, so a value computed off the UI thread is delivered on it. create always returns
 * one shared instance, so CURRENT_THREAD and the sparse array are shared by every caller.
 */
package com.zennolio.usee.module_work.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtil<T> {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private static Executor sExecutor = Executors.newSingleThreadExecutor();

    private static final int MAIN_THREAD = 0;
    private static final int NEW_THREAD = 1;

    private int CURRENT_THREAD = -1;
    private SparseArray<T> sparseArray = new SparseArray<>();

    public static void runOnSubThread(Runnable runnable) {
        ThreadPoolManager.getInstance().execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        sHandler.post(runnable);
    }

    /**
     * The JVM initializes this holder on the first call to create, which gives lazy, one-time
     * construction without explicit locking.
     */
    private static class Holder {
        private static final ThreadUtil ins = new ThreadUtil();
    }

    public static ThreadUtil create() {
        return ThreadUtil.Holder.ins;
    }

    /**
     * Blocks the calling thread for the given milliseconds and ignores interrupts; called on the
     * main thread it freezes the UI that long.
     */
    public ThreadUtil delay(long milles) {
        SystemClock.sleep(milles);
        return this;
    }

    /**
     * Returns at once: executeOnSub runs later on a pool thread, its result is stored under
     * NEW_THREAD, and execute receives that same value on the main thread.
     */
    public ThreadUtil runOnMain(final OnMainThread<T> threadConversion) {
        CURRENT_THREAD = MAIN_THREAD;
        runOnSubThread(new Runnable() {
            @Override
            public void run() {
                final T t = threadConversion.executeOnSub();
                // SparseArray has no locking of its own, and several pooled tasks may write here
                // at the same time.
                synchronized (sparseArray) {
                    sparseArray.put(NEW_THREAD, t);
                }

                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        threadConversion.execute(t);
                    }
                });
            }
        });
        return this;
    }

    public int getCurrentThread() {
        return CURRENT_THREAD;
    }

}
