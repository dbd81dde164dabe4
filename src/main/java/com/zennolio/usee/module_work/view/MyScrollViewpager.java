package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager for use inside a scroll view: its height follows the page being shown instead of
 * being fixed. Pages register their root view with setObjectForPosition; resetHeight(position)
 * then sizes the pager to that page's full height. A page that registered nothing gets the height
 * of the tallest page.
 */
public class MyScrollViewpager extends ViewPager {
    private final Map<Integer, View> pageViews = new HashMap<>();
    private int heightPosition;

    public MyScrollViewpager(Context context) {
        super(context);
    }

    public MyScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remembers view as the root of the page at position.
     */
    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * Sizes the pager to the page at position.
     */
    public void resetHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        View page = pageViews.get(heightPosition);
        if (page != null && page.getParent() == this) {
            page.measure(widthMeasureSpec, unspecified);
            height = page.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, unspecified);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
