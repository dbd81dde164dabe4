package com.zennolio.usee.module_work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with a title each (for the tab layout): page i is fragments.get(i) titled
 * titles.get(i). Both lists are kept by reference.
 */
public class MyFragmentLayoutPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final ArrayList<String> titles;

    public MyFragmentLayoutPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
