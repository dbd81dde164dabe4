package com.zennolio.usee.module_work.callBack;

/**
 * Work that TaskUtil.execDelay runs on the main thread after the delay.
 */
public interface OnExecDelayCallBack {
    void execDelay();
}
