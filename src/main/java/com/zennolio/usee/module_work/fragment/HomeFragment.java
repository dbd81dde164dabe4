/*
 * Home screen that fetches its tab list from the server, builds one child page per entry and shows
 * them in a ViewPager tied to a custom TabLayout. Control runs onActivityCreated → initListTitles
 * (asynchronous GET) → onSuccess stores data and renames the first entry for non-anchors →
 * initScreen marks one entry as big-screen → initData → initFragment, which builds the pages, the
 * adapter and the tab views. The fields data and mFragmentList are read by position through the
 * adapter, the tab listener and the click handler, so the two lists must stay the same length and
 * order. tabPosition picks the tab styled as selected and the entry whose screen flag the
 * big-screen icon flips; each flip is posted to EventBus as a ChangeScreenEvent.
 */
package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.ChangeScreenEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.SearchActivity;
import com.zennolio.usee.module_work.activity.secret.ChoseChatFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.tabview.TabLayout;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the clicks of all three header icons itself and tells them apart by view id in onClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R2.id.tb_main_video)
    TabLayout tb_main_video;
    @BindView(R2.id.myviewpager)
    ViewPager myviewpager;
    @BindView(R2.id.iv_bigscreen)
    ImageView ivBigscreen;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_rank)
    ImageView ivRank;
    /**
     * Holds the screen flag of the entry last toggled; this is the value carried by
     * ChangeScreenEvent.
     */
    private boolean isScreen = true;
    Unbinder unbinder;
    /**
     * onClick sets this to false; while it is false, onTabSelected leaves tabPosition unchanged.
     */
    private boolean isCanGetTabPosition;
    /**
     * Pages in the same order as data; the adapter serves page i and title i from the two lists at
     * the same index.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Replaced whole by the server response; titles, tab texts and icon visibility are all looked
     * up by tab position.
     */
    private List<AnchorHotRankTopEntity.DataBean> data = new ArrayList<>();
    /**
     * Starts at 1 to match setCurrentItem(1), so the tab styled as selected is the page first
     * shown.
     */
    private int tabPosition = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden whenever this window takes focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields to this layout; the binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps data and mFragmentList across configuration changes instead of
        // creating a new fragment.
        setRetainInstance(true);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is asynchronous, so listeners attach now but the pager is filled only after
        // the response arrives.
        initListTitles();
        initListener();





    }

    private void initListener() {
        ivBigscreen.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivRank.setOnClickListener(this);
    }

    private void initData() {

        initFragment();



    }

    private void initFragment() {
        // Clearing first keeps a rebuild from appending a second set of pages.
        if (mFragmentList != null && mFragmentList.size() > 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            // The page at position 0 depends on anchor status, not on the entry's name.
            if (i == 0) {
                //0是秘密密聊，这里要根据是否是主播跳不同的界面
                if (!AppStatus.ownUserInfo.isAnchor()) {
                    mFragmentList.add(ChoseChatFragment.newInstance(""));
                } else {
                    HomeFollowFragment homeFollowFragment = HomeFollowFragment.newInstance();
                    mFragmentList.add(homeFollowFragment);
                }
            } else {
                // Other positions are matched by name against localized strings; a name matching
                // none of them, for example a category name from the server, gets a FollowFragment
                // built from its entry.
                if (data.get(i).getName().equals(ApplicationUtils.getString(R.string.near))) {
                    HomeNearFragment homeNearFragment = HomeNearFragment.newInstance();
                    mFragmentList.add(homeNearFragment);
                } else if (data.get(i).getName().equals(ApplicationUtils.getString(R.string.recommendation))) {
                    HomeRecommendationFragment homeRecommendationFragment = HomeRecommendationFragment.newInstance(data.get(i));
                    mFragmentList.add(homeRecommendationFragment);

                } else if (data.get(i).getName().equals(ApplicationUtils.getString(R.string.voiceChat))) {
                    HomeVoiceChatFragment homeVoiceChatFragment = HomeVoiceChatFragment.newInstance();
                    mFragmentList.add(homeVoiceChatFragment);
                } else {
                    FollowFragment followFragment = FollowFragment.newInstance(data.get(i));
                    mFragmentList.add(followFragment);
                }

            }
        }

        // Using the child fragment manager nests the pages inside this fragment.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getName();
            }
        };

        myviewpager.setAdapter(mAdapter);
        myviewpager.setCurrentItem(1);
        // The limit equals the entry count, so every page stays alive once created; with 4
        // entries, no page is destroyed while swiping.
        myviewpager.setOffscreenPageLimit(data.size());
        // Only made visible here; the tab listener hides it again for tabs whose entry is not type
        // 1.
        if (!AppStatus.ownUserInfo.isAnchor()){
            //非主播显示切换按钮
            ivBigscreen.setVisibility(View.VISIBLE);
        }
        tb_main_video.setNeedSwitchAnimation(true);
        tb_main_video.setSelectedTabIndicatorWidth(25);
        // Creates the tabs from the adapter, so it must run before setTablayout, which walks the
        // existing tabs.
        tb_main_video.setupWithViewPager(myviewpager);//将TabLayout和ViewPager关联起来。
        //设置textSize
        setTablayout();
        //监听tablayout的滑动
        listenerTablayout();




    }

    private void initListTitles() {
        RequestParam requestParam = new RequestParam(HttpAPI.getAnchorHotRankTop());
        HttpSender.enqueueGet(requestParam, new JsonCallback<AnchorHotRankTopEntity>() {
            @Override
            public void onSuccess(AnchorHotRankTopEntity respone) {
                // The response can arrive after the view is destroyed; returning here avoids
                // touching unbound views.
                if (getView() == null) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // If data is null or empty, nothing is built and the pager stays blank.
                    data = respone.getData();
                    if (data != null && data.size() > 0) {
                        //不是主播，第一个是秘密密聊
                        if (!AppStatus.ownUserInfo.isAnchor()) {
                            // Keeps the first title in line with the ChoseChatFragment that
                            // initFragment puts at position 0 for non-anchors.
                            data.get(0).setName(ApplicationUtils.getString(R.string.secret_chose_chat));
                        }
                        initScreen();
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Only the base callback runs, so after a failure the pager stays empty.
                super.onFailure(error);
            }
        });
    }

    private void initScreen() {

//        设置大屏幕
        for (int i = 0; i < data.size(); i++) {
            AnchorHotRankTopEntity.DataBean dataBean = data.get(i);
            // Only an entry with id 2 starts flagged big-screen; for example, ids 1, 2, 3 give
            // false, true, false.
            if(dataBean.getId() == 2){
                dataBean.setScreen(true);
            }else {
                dataBean.setScreen(false);

            }
        }

        initData();

    }

    private void listenerTablayout() {
        // Every callback is empty; tab-driven changes are handled by the tab listener below.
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
        //设置tablayout标签tab的字体大小的变化
        tb_main_video.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //如果tabPosition当前界面保持不变，不能乱变
                if (isCanGetTabPosition) {
                    tabPosition = tab.getPosition();
                }
                DebugLog.e("tabPosition", "" + tabPosition);
                // The selected entry decides the toggle icon: it is shown only for a type 1 entry
                // and a non-anchor user.
                AnchorHotRankTopEntity.DataBean dataBean = data.get(tab.getPosition());
                if (dataBean.getType() == 1 && !AppStatus.ownUserInfo.isAnchor()) {
                    ivBigscreen.setVisibility(View.VISIBLE);

                } else {
                    ivBigscreen.setVisibility(View.GONE);

                }


                View view = tab.getCustomView();
                // Styling applies only when the custom view's root is itself a TextView;
                // instanceof is also false for null.
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(24);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_home_262626));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.text_home_666666));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setTablayout() {
        // Each tab gets an inflated custom view: tabPosition gets 24sp and the dark colour, the
        // others 14sp, and the text comes from data at the same index.
        for (int i = 0; i < tb_main_video.getTabCount(); i++) {
            TabLayout.Tab tab = tb_main_video.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(getTabView(i));
                if (i == tabPosition) {
                    //设置当前tab的字体大小为24sp
                    tab.getCustomView().findViewById(R.id.tab_item_textview).setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(24);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_home_0D0D0D));
                } else {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextColor(getResources().getColor(R.color.text_home_666666));
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview)).setTextSize(14);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setText(data.get(i).getName());
            }
        }
    }


    private View getTabView(int currentPosition) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);
        view.findViewById(R.id.tab_item_textview);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment is really removed, since the retained instance survives
        // rotation.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after each view teardown; onCreateView binds again when the view is recreated.
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_bigscreen) {
            // After a toggle, selecting another tab no longer moves tabPosition away from the
            // toggled page.
            isCanGetTabPosition = false;
            // The toggle acts on the entry of the page currently shown.
            tabPosition = myviewpager.getCurrentItem();
            // This flips the flag of the current entry, and isScreen takes that flag before it is
            // posted to subscribers. The icon follows the entry's flag.
            data.get(tabPosition).setScreen(!data.get(tabPosition).isScreen());
            isScreen = data.get(tabPosition).isScreen();
            EventBus.getDefault().post(new ChangeScreenEvent(isScreen));
            // Example: the entry with id 2 starts true, so the first click sets it false, posts
            // false and shows the big-screen icon.
            if(data.get(tabPosition).isScreen()){
                //在大屏幕模式下，替换图标
                ivBigscreen.setBackgroundResource(R.drawable.smallscreen);
            }else {
                ivBigscreen.setBackgroundResource(R.drawable.bigscreen);
            }
        } else if (id == R.id.iv_search) {
            //搜索
            SearchActivity.startActivity(getActivity());
        } else if (id == R.id.iv_rank) {
            //跳转到排行榜
            GotoWebViewUtil.goToRank(getContext());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden state to every page so each one knows when the home screen is shown or
        // hidden.
        for(Fragment fragment : mFragmentList){
            fragment.setUserVisibleHint(!hidden);
        }

    }
}
