/*
 * Shows topic posts in a two-page pager with a tab strip above it, choosing the pages from the
 * launch intent. With a non-empty title it shows a hot page and a newest page for the given topic
 * id, and it can show a button that opens AddDynamicActivity; with no title it shows the "my
 * dynamic" pages instead. Either setup method fills viewPageList and tabList in matching order,
 * then calls initPagerAdapter. That method wires the adapter, tab layout and custom tab views, and
 * registers the listeners. The ButterKnife bindings made in onCreate are released in onDestroy.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.fragment.FollowDynamicFragment;
import com.zennolio.usee.module_work.fragment.HotDynamicFragment;
import com.zennolio.usee.module_work.tabview.TabLayout;

import java.util.ArrayList;

public class TopicDynamicActivity extends BranchBaseActivity {
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    public static final String KEY_IS_SHOW = "KEY_IS_SHOW";
    /**
     * Stays -1 when the intent carries no KEY_TOPIC_ID, and that -1 is then passed on to both
     * topic fragments.
     */
    private int topicId = -1;

    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> viewPageList;
    private ArrayList<String> tabList;
    /**
     * Text size for unselected tabs; onCreate sets it to 16.
     */
    private int text18;
    /**
     * Text size for the selected tab; onCreate sets it to 18.
     */
    private int text24;
    @BindView(R2.id.picker_image_preview_photos_select)
    ImageButton pickerImagePreviewPhotosSelect;
    private Unbinder bind;
    @BindView(R2.id.tb_topic)
    TabLayout tb_main_video;
    @BindView(R2.id.viewpager)
    ViewPager myviewpager;

    /**
     * Sends only a title, so a null or empty title opens the "my dynamic" mode. A non-empty title
     * opens a topic with id -1 and shows the add button, because isShow defaults to true.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, TopicDynamicActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);

    }

    public static void startActivity(Context context, String title, int topicId, boolean isShow) {
        Intent intent = new Intent(context, TopicDynamicActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_IS_SHOW, isShow);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_dynamic);
        // Must follow setContentView so that the bound views exist in the inflated layout; the
        // returned Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        text24 = 18;
        text18 = 16;
        String title = getIntent().getStringExtra(KEY_TITLE);
        topicId = getIntent().getIntExtra(KEY_TOPIC_ID, -1);
        // Defaults to true, so callers that omit KEY_IS_SHOW get the add button in titled mode.
        boolean isshow = getIntent().getBooleanExtra(KEY_IS_SHOW, true);
        if (TextUtils.isEmpty(title)) {//我的动态
            initMyDynamic();
        } else {
            setTitle(title, false);
            initData();
            // The add button is set up only here, in titled mode with isShow true; "my dynamic"
            // mode never touches it.
            if (isshow) {
                pickerImagePreviewPhotosSelect.setImageResource(R.drawable.dynamic_top_right_icon);
                pickerImagePreviewPhotosSelect.setBackgroundResource(0);
                pickerImagePreviewPhotosSelect.setVisibility(View.VISIBLE);
                pickerImagePreviewPhotosSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddDynamicActivity.startActivity(TopicDynamicActivity.this);
                    }
                });
            }
        }
    }

    private void initMyDynamic() {
        setTitle(getString(R.string.my_dynamic), false);
        viewPageList = new ArrayList<Fragment>();
        tabList = new ArrayList<String>();
        tabList.add(getResources().getString(R.string.dynamic));
        tabList.add(getResources().getString(R.string.i_praised_it));
        // The two pages are the same fragment type created with different int arguments; their
        // order must match tabList so tab i titles page i.
        viewPageList.add(FollowDynamicFragment.getThis(4));
        viewPageList.add(FollowDynamicFragment.getThis(5));
        initPagerAdapter();

    }

    private void initData() {
        viewPageList = new ArrayList<Fragment>();
        tabList = new ArrayList<String>();
        tabList.add(getResources().getString(R.string.hot));
        tabList.add(getResources().getString(R.string.tab_title_newest));
        // The hot page gets the topic id alone; the newest page gets it together with an int
        // selector argument.
        viewPageList.add(HotDynamicFragment.getThis(topicId));
        viewPageList.add(FollowDynamicFragment.getThis(6, topicId));
        initPagerAdapter();

    }

    private void initPagerAdapter() {
        // getItem hands back the same fragment instances held in viewPageList, and getCount
        // follows that list's size, so there are two pages in both modes.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        tb_main_video.setSelectedTabIndicatorWidth(25);
        // Tabs are read back by setTablayout after this call, so the custom views must be applied
        // only once the tab layout has been linked to the pager.
        tb_main_video.setupWithViewPager(myviewpager);
        setTablayout();
        listenerTablayout();
    }

    private void setTablayout() {
        // tabList.get(i) is read for every tab the layout reports, so the tab count must not
        // exceed tabList's size or the loop throws.
        for (int i = 0; i < tb_main_video.getTabCount(); i++) {
            TabLayout.Tab tab = tb_main_video.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                // Tab 0 starts selected, matching setCurrentItem(0): its label is marked selected,
                // sized text24 (18) and coloured text_0D0D0D, while the other tab is sized text18
                // (16).
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text24);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_0D0D0D));
                } else {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(text18);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);

                textView.setText(tabList.get(i));
            }
        }
    }

    private View getTabView(int currentPosition) {
        // Inflated with a null parent because TabLayout.Tab.setCustomView attaches the view
        // itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        view.findViewById(R.id.tab_item_textview);

        return view;
    }

    private void listenerTablayout() {
        // Every callback here is empty, so tab-to-page syncing relies on setupWithViewPager and
        // the tab listener below.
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
                // Moves the pager to the tapped tab before restyling it.
                myviewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                // Styling only applies when the tab's custom view is itself a TextView; otherwise
                // the tab keeps the look setTablayout gave it.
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
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound view fields; a second unbind call would throw
        // IllegalStateException.
        bind.unbind();
    }
}
