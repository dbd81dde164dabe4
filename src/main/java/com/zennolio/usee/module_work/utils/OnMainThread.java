package com.zennolio.usee.module_work.utils;

/**
 * Two-step job for ThreadUtil.runOnMain: executeOnSub runs on a worker thread, and its result is
 * then handed to execute on the main thread.
 */
public interface OnMainThread<T> {
    T executeOnSub();

    void execute(T t);
}
