/*
 * Each scroll step stores its size in lastDelta through scrollVerticallyBy or
 * scrollHorizontallyBy. Both the child-detach listener and onScrollStateChanged read its sign as
 * isNext. onAttachedToWindow hooks the snap helper and that listener onto the RecyclerView.
 * onLayoutCompleted reports the first page once, and reaching the idle scroll state reports the
 * page the snap helper centres.
 */
package com.zennolio.usee.module_work.view.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that pages like a ViewPager: a PagerSnapHelper makes every fling or drag
 * end with exactly one item filling the list, and the {@link OnViewPagerListener} hears when the
 * first page is laid out, when a page is selected and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /**
     * Pixels of the last scroll step; positive is forward.
     */
    private int lastDelta;
    /**
     * This flag is never reset, so onInitComplete fires at most once per manager, at the first
     * finished layout with children after a listener is set.
     */
    private boolean initReported;

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // The detached page is reported with the direction of the last scroll step; a
                // lastDelta of 0, before any scroll, counts as forward.
                onViewPagerListener.onPageRelease(lastDelta >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        // Removing the listener first keeps it from being registered twice when the manager is
        // attached again.
        view.removeOnChildAttachStateChangeListener(childListener);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(childListener);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Requiring children means an empty first layout does not use up the single report.
        if (!initReported && onViewPagerListener != null && getChildCount() > 0) {
            initReported = true;
            View page = snapHelper.findSnapView(this);
            // findSnapView picks the child nearest the centre; the first child is the fallback
            // when it finds none.
            onViewPagerListener.onInitComplete(getPosition(page != null ? page : getChildAt(0)));
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The step is recorded before super scrolls. It is the requested amount, and it is
        // positive when scrolling towards later items.
        lastDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // recyclerView is set only in onAttachedToWindow, so nothing is reported before the
        // manager is attached.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null || recyclerView == null) {
            return;
        }
        View page = snapHelper.findSnapView(this);
        if (page == null) {
            return;
        }
        int position = getPosition(page);
        // isBottom holds only for the last adapter item; with 10 items that is page 9.
        onViewPagerListener.onPageSelected(position, lastDelta >= 0, position == getItemCount() - 1);
    }
}
