package com.zennolio.usee.module_work.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.usee.module_work.GsonEntity.GiftTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the gift panel, one ready-made view per page: the gift grids of one tab, or, for the
 * outer pager, the inner pager of each tab (then tabs holds the tab of each page). The views are
 * kept by reference and only added to and removed from the pager.
 */
public class GiftViewPagerAdapter extends PagerAdapter {
    private final List<ViewGroup> views;

    /**
     * @param tabs the tab each page shows, or null; a GiftTab has no title, so the pages get none
     */
    public GiftViewPagerAdapter(List<ViewGroup> views, List<GiftTab> tabs) {
        this.views = views == null ? new ArrayList<ViewGroup>() : views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
