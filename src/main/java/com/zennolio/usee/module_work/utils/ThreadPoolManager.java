/*
 * Builds one fixed-size pool when the class loads and forwards each execute call to it.
 */
package com.zennolio.usee.module_work.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker pool for short background jobs (ThreadUtil.runOnSubThread). Jobs queue without
 * limit; idle threads end after 30 seconds.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // The processor count clamped to 2..4: one core gives 2, eight give 4.
        int threads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
        // Core and maximum sizes are equal and the queue is unbounded, so extra jobs wait instead
        // of adding threads.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads end after 30 idle seconds; new jobs start them again.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
