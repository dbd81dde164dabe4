/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): the states the layout goes through.
 * A pull runs None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing,
 * RefreshFinish, None (PullDownCanceled back to None when let go too early); load-more runs the
 * same way with PullUpToLoad, ReleaseToLoad, LoadReleased, Loading, LoadFinish, PullUpCanceled.
 * autoRefresh() / autoLoadMore() go from None through RefreshReleased / LoadReleased to
 * Refreshing / Loading at once.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
