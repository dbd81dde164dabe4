/*
 * Shows a two-page screen: a tab strip over a ViewPager, each page a FollowDynamicFragment.
 * onCreate binds the views and sets two text sizes; initData then builds the parallel lists of tab
 * titles and fragments, and initPagerAdapter gives the fragments to the pager, links the tabs to
 * it, gives each tab a custom view and adds the tab listeners. The two lists share indexes, so tab
 * i shows tabList entry i over page i. The binder kept from onCreate is released in onDestroy.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.fragment.FollowDynamicFragment;
import com.zennolio.usee.module_work.tabview.TabLayout;

import java.util.ArrayList;

/**
 * 我的动态
 */

public class MyDynamicActivity extends BranchBaseActivity {

    @BindView(R.id.app_bar_layout)
    LinearLayout appBarLayout;
    @BindView(R.id.tb_main_video)
    TabLayout tb_main_video;
    @BindView(R.id.dynamic_viewpager)
    ViewPager myviewpager;

    /**
     * Returned by ButterKnife.bind and kept so onDestroy can clear the bound view fields.
     */
    private Unbinder bind;

    private ArrayList<Fragment> viewPageList;
    private FragmentPagerAdapter pagerAdapter;

    private ArrayList<String> tabList;

    /**
     * Text sizes in sp, since TextView.setTextSize(float) takes sp: onCreate sets this to 18 for
     * the selected tab and the next field to 16 for the others.
     */
    private int text24;
    private int text18;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        bind = ButterKnife.bind(this);
        text24 = 18;
        text18 = 16;
        // initData uses the bound views, so it must come after ButterKnife.bind.
        initData();
    }

    private void initData() {
        setTitle(getString(R.string.my_dynamic), false);

        viewPageList = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add(getResources().getString(R.string.dynamic));
        tabList.add(getResources().getString(R.string.i_praised_it));
        // Both pages are created with the same argument, 6; their order matches tabList, which
        // supplies the tab captions.
        viewPageList.add(FollowDynamicFragment.getThis(6));
        viewPageList.add(FollowDynamicFragment.getThis(6));
        initPagerAdapter();
    }

    private void initPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment at that position rather than creating one, so the
                // list must stay filled for as long as the adapter is in use.
                return viewPageList.get(position);
            }
            @Override
            public int getCount() {
                return viewPageList.size();
            }
        };
        myviewpager.setAdapter(pagerAdapter);
        tb_main_video.setNeedSwitchAnimation(true);
        tb_main_video.setSelectedTabIndicatorWidth(25);
        // Linked after the adapter is set; setTablayout then reads the tab count that exists at
        // that point.
        tb_main_video.setupWithViewPager(myviewpager);
        setTablayout();
        listenerTablayout();
    }

    private void setTablayout() {
        // Each tab index needs an entry in tabList, or get(i) throws; with two titles and two
        // pages the counts match.
        for (int i = 0; i < tb_main_video.getTabCount(); i++) {
            TabLayout.Tab tab = tb_main_video.getTabAt(i);
            if (tab != null) {
                // A fresh custom view is inflated for each tab; its tab_item_textview carries the
                // caption and styling.
                tab.setCustomView(getTabView(i));
                // Tab 0 starts selected, so only it is marked selected and given the 18 sp size
                // and the darker colour; the others get 16 sp.
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);
                    ((TextView)tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text24);
                    ((TextView)tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_0D0D0D));
                }else {
                    ((TextView)tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text18);
                }
                TextView item_tab = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                item_tab.setText(tabList.get(i));
            }
        }
    }

    private View getTabView(int currentPosition) {
        // Inflated with no parent, so the layout root's layout params are not applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        view.findViewById(R.id.tab_item_textview);
        return view;
    }

    private void listenerTablayout() {
        myviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        tb_main_video.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
                myviewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                // The size and colour change applies only when the tab's custom view is itself a
                // TextView.
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(text24);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_262626));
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
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown; a second unbind would
        // throw.
        bind.unbind();
    }
}
