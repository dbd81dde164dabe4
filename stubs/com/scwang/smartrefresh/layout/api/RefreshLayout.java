/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): the layout as its listeners,
 * headers and footers see it. The setters return the layout so calls can be chained.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    RefreshState getState();

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    /** Off by default; setting a load-more listener turns it on unless this was called first. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Also turns load-more on, unless setEnableLoadMore was called before. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends a running refresh: the state goes back to None and the header hides. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the state goes back to None and the footer hides. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as if pulled: calls the refresh listener. False when not idle or disabled. */
    boolean autoRefresh();

    /** Starts a load-more: calls the load-more listener. False when not idle or disabled. */
    boolean autoLoadMore();
}
