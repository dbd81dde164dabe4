/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): a footer: shown below the
 * content while pulling up and loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Whether the footer shows "no more data"; returns true if it handles that display. */
    boolean setNoMoreData(boolean noMoreData);
}
