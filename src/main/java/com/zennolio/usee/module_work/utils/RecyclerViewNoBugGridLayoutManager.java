package com.zennolio.usee.module_work.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives the RecyclerView "Inconsistency detected" crash: when the data
 * list was changed without the matching notify call, layout throws IndexOutOfBoundsException;
 * here it is logged and that layout pass is skipped instead (the next notify lays out again).
 * Predictive item animations are off, as they are what trips over such a list.
 */
public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "NoBugGridLayoutMgr";

    public RecyclerViewNoBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
