package com.zennolio.usee.module_work.autoScrollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * PagerAdapter that builds pages like a list adapter: getView gets a page view that left the
 * pager earlier (or null) to fill again, so only as many views exist as pages are kept alive.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final Deque<View> scrapViews = new ArrayDeque<>();

    /**
     * The view for the page at position; convertView is a recycled page view to reuse, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, scrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
