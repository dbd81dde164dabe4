/*
 * Hosts a two-tab screen: a ViewPager over an appointment fragment and a secret list fragment,
 * with a custom TabLayout whose titles come from string resources. onCreateView sets the font
 * sizes, builds the page and title lists in matching order, installs a FragmentPagerAdapter, links
 * the tabs, styles them and listens for selection. This fragment's resume, pause and hidden
 * changes are forwarded to every child page as the user-visible hint.
 */
package com.zennolio.usee.module_work.activity.secret;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.tabview.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SecretFragment extends BaseFragment {
    private View view;
    @BindView(R.id.myviewpager)
    ViewPager myviewpager;
    @BindView(R.id.tb_main_video)
    TabLayout tb_main_video;
    Unbinder unbinder;
    private View rootView;
    private String TAG = "SecretFragment";
    private static final String ARG_PARAM1 = "param1";

    public static SecretFragment newInstance(String param1) {
        SecretFragment fragment = new SecretFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_secret, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before initData because setTablayout reads these sizes; if they were set later, the
        // tabs would get size 0.
        text24 = 24;
        text18 = 18;
        initData();
        return view;
    }

    private ArrayList<Fragment> viewPageList;
    private ArrayList<String> tabList;
    private PagerAdapter pagerAdapter;
    private int text18, text24;

    /**
     * tabList and viewPageList must keep the same order, since tab i takes its title from
     * tabList.get(i) and its page from viewPageList.get(i).
     */
    private void initData() {
        viewPageList = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add(getString(R.string.title_appointment));
        tabList.add(mActivity.getString(R.string.secret_heard_secret));
        viewPageList.add(AppointmentFragment.newInstance());
        viewPageList.add(SecretListFragment.getThis());
        initPagerAdapter();
    }

    private void initPagerAdapter() {
        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPageList.get(position);
            }

            @Override
            public int getCount() {
                return viewPageList.size();
            }
        };
        myviewpager.setAdapter(pagerAdapter);
        myviewpager.setCurrentItem(0);
        tb_main_video.setNeedSwitchAnimation(true);
        //设置指示器宽度
        tb_main_video.setSelectedTabIndicatorWidth(25);
        tb_main_video.setupWithViewPager(myviewpager);
        // With two pages, a limit of 3 keeps both pages alive instead of recreating them on each
        // switch.
        myviewpager.setOffscreenPageLimit(3);
        // Runs after setupWithViewPager, so it iterates the tabs that exist at that point.
        setTablayout();

        listenerTablayout();

    }

    private void setTablayout() {
        // The first tab starts selected at size 24 with its own color, and every other tab starts
        // at size 18; each tab then gets its title.
        for (int i = 0; i < tb_main_video.getTabCount(); i++) {
            TabLayout.Tab tab = tb_main_video.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));//加载自定义布局
                //选中第一个
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);//第一个tab被选中
                    ((TextView) (tab.getCustomView().findViewById(R.id.tab_item_textview))).setTextSize(text24);
                    ((TextView) (tab.getCustomView().findViewById(R.id.tab_item_textview))).setTextColor(getResources().getColor(R.color.text_0D0D0D));
                } else {
                    ((TextView) (tab.getCustomView().findViewById(R.id.tab_item_textview))).setTextSize(text18);
                }
                TextView tabTextView = (tab.getCustomView().findViewById(R.id.tab_item_textview));
                tabTextView.setText(tabList.get(i));
            }
        }
    }

    //自定义tablayout的布局
    private View getTabView(int currentPosition) {
        // Inflated with no parent; the returned root is what setTablayout installs as the tab's
        // custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        return view;
    }

    // 监听 tab 切换，同步 viewpager 页面和 tab 文字样式
    private void listenerTablayout() {
        // All callbacks here are empty; tab styling is handled by the tab listener below.
        myviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {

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
                // Switches the page first, then restyles the text at size 24 only when the tab's
                // custom view is itself a TextView.
                myviewpager.setCurrentItem(tab.getPosition());
                //tab 被选中
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(text24);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_262626));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                //tab 未被选择
                View view = tab.getCustomView();
                // Mirrors selection with size 18 and a grey color, under the same TextView check.
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(text18);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                //tab 重新选择
            }

        });
    }


    @Override
    public void onResume() {
        // Marks every child page visible before the superclass resume; onPause marks them all
        // hidden.
        Log.i(TAG, "onResume: ");
        for (Fragment fragment : viewPageList) {
            fragment.setUserVisibleHint(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        for (Fragment fragment : viewPageList) {
            fragment.setUserVisibleHint(false);
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "hidden: " + hidden);
        for (Fragment fragment : viewPageList) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set to null so a repeated call does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.i("onDestroy: ", "onDestroy: ");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
