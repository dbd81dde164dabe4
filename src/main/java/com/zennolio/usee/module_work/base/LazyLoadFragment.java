package com.zennolio.usee.module_work.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.base.BaseFragment;

/**
 * Fragment (usually a ViewPager page) that loads its data only once the user can see it.
 * onCreateView builds the view with initView and then calls initEvent. onLazyLoadData runs once
 * per view (also when a subclass builds the view in its own onCreateView): at the first onResume
 * or setUserVisibleHint(true) where the view exists, the fragment is resumed and the visibility
 * hint is true. So it always follows onActivityCreated. A new view (after onDestroyView) loads
 * again.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = initView(inflater, container);
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataLoaded = false;
    }

    private void lazyLoad() {
        if (getView() != null && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            onLazyLoadData();
        }
    }

    /**
     * Inflates and returns the fragment's view; called from onCreateView.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    /**
     * Sets listeners; called right after initView.
     */
    public abstract void initEvent();

    /**
     * First data load of the current view, once it is visible.
     */
    public abstract void onLazyLoadData();
}
