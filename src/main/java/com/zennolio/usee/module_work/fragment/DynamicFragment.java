/*
 * Builds the dynamic-feed screen: a ViewPager of two or three child feeds with a custom-styled
 * TabLayout, plus an add button that opens AddDynamicActivity. When AppStatus.isFilterRobot is
 * set, the hot tab and its page are left out and the add button keeps its layout visibility.
 * onCreateView binds the views, then initData fills titles and pages in matching order and wires
 * up the adapter and tab styling. The lifecycle callbacks push the same visibility hint to every
 * child page.
 */
package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.dynamic.AddDynamicActivity;
import com.zennolio.usee.module_work.tabview.TabLayout;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment {
    private static final String TAG = "DynamicFragment";
    @BindView(R2.id.tb_main_video)
    TabLayout tb_main_video;//页签TabLayout
    @BindView(R2.id.dynamic_viewpager)
    ViewPager myviewpager;
    private PagerAdapter pagerAdapter;
    private View view;
    //viewpage容器
    private ArrayList<Fragment> viewPageList;
    //页签的内容
    private ArrayList<String> tabList;

    /**
     * Tab text sizes: 24 for the selected tab and 18 for the rest; both are set in onCreateView
     * before initData reads them.
     */
    private int text24;
    private int text18;
    @BindView(R2.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    //添加解绑
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Views must be bound before initData, which uses rlAdd, the pager and the tab layout.
        unbinder = ButterKnife.bind(this, view);
        text24 = 24;
        text18 = 18;
        initData();
        return view;
    }

    /*** 数据初始化 */
    private void initData() {
        viewPageList = new ArrayList<>();
        tabList = new ArrayList<>();
        //添加tab的title
        tabList.add(mActivity.getString(R.string.follow));
        if (!AppStatus.isFilterRobot) {
            tabList.add(mActivity.getString(R.string.hot));
        }

        tabList.add(mActivity.getString(R.string.near));

        //添加fragment
        viewPageList.add(FollowDynamicFragment.getThis(1));
        if (!AppStatus.isFilterRobot) {
            // The add button is only made visible here, when the hot feed is shown.
            rlAdd.setVisibility(View.VISIBLE);
            viewPageList.add(HotDynamicFragment.getThis());
        }

        viewPageList.add(FollowDynamicFragment.getThis(3));
        initPagerAdapter();
    }

    private void initPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances, so the pager shows the same fragment objects
                // that the lifecycle loops below update.
                return viewPageList.get(position);
            }

            @Override
            public int getCount() {
                return viewPageList.size();
            }
        };
        myviewpager.setAdapter(pagerAdapter);
        // Starts on index 1, which is the hot feed when it exists and otherwise the near feed,
        // since the list then holds only two pages.
        myviewpager.setCurrentItem(1);
        tb_main_video.setNeedSwitchAnimation(true);
        tb_main_video.setSelectedTabIndicatorWidth(25);
        tb_main_video.setupWithViewPager(myviewpager);
        // A limit of 3 keeps every page, at most three, alive off screen.
        myviewpager.setOffscreenPageLimit(3);
        // Runs after setupWithViewPager, which creates the tabs that receive the custom views.
        setTablayout();
        listenerTablayout();
    }

    private void setTablayout() {
        for (int i = 0; i < tb_main_video.getTabCount(); i++) {
            TabLayout.Tab tab = tb_main_video.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                // Index 1 matches the page made current above, so that tab starts with the
                // selected style.
                if (i == 1) {
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text24);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_0D0D0D));
                } else {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text18);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setText(tabList.get(i));
            }
        }
    }

    private View getTabView(int currentPosition) {
        // Every tab gets a fresh layout_tab view; the position argument does not change it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        return view;
    }

    /*** 监听tablayout */
    private void listenerTablayout() {
        myviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tb_main_video.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myviewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                // Style changes apply only when the tab's custom view is itself a TextView;
                // otherwise only the page switch happens.
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(text24);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_262626) );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(text18);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_666666));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        for (Fragment bf : viewPageList) {
            // Every child page gets the hint, not just the one on screen.
            bf.setUserVisibleHint(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        for (Fragment bf : viewPageList) {
            bf.setUserVisibleHint(false);
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "hidden: " + hidden);
        for (Fragment bf : viewPageList) {
            // Hidden maps to a false hint and shown to a true one, for all pages.
            bf.setUserVisibleHint(!hidden);
        }
    }

    @Override
    public void onDestroy() {
        Log.i("onDestroy: ", "onDestroy: ");
        super.onDestroy();
    }

    //解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listener when the view goes away.
        unbinder.unbind();
    }

    @OnClick(R2.id.rl_add)
    void addDynamic() {
        AddDynamicActivity.startActivity(getContext());
    }
}
