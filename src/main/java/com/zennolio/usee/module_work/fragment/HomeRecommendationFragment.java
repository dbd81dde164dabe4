/*
 * Shows a paged grid of ranked rooms fetched from the hot-rank endpoint, with an auto-scrolling
 * banner header when the tab descriptor's id is 2. The public initView registers for EventBus,
 * reads the serialized descriptor from the arguments, inflates the layout and calls the private
 * initView, which picks the grid layout, wires the refresh callbacks, creates the adapter and adds
 * the scroll listener. Pages arrive through getAnchorInfo, which is reached from pull-to-refresh
 * (including the lazy-load autoRefresh), pull-up load-more and scrolling near the end. The shared
 * fields anchorPage, hasNext and requestStatus gate those requests. ChangeScreenEvent switches
 * between one and two columns and reloads; GotoTopEvent scrolls back to the top.
 */
package com.zennolio.usee.module_work.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.ChangeScreenEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.GsonEntity.BannerEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoPlayActivity;
import com.zennolio.usee.module_work.adapter.HomeFragmentRecommendationAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollPagerAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollViewPager;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendationFragment extends LazyLoadFragment{
    private final String TAG="ViewPageHomeTot";
    private RecyclerView mRecyclerView;
    private HomeFragmentRecommendationAdapter homeFragmentRecommendationAdapter;
    private RequestParam requestParam;
    /**
     * Rows requested per page. It is 20 by default, raised to 60 in getRecycleViewType when the
     * own user is an anchor, and also handed to ShortVideoPlayActivity.
     */
    private int anchorPageSize = 20;
    private View rootView;
    private Context context;
    private static final String EXTRA_TYPE = "type";
    public BGABanner banner = null;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before the request and
     * onFailure rolls it back; refresh and screen changes reset it to 1.
     */
    private int anchorPage = 1;
    /**
     * Assigned only here and mutated in place, so the same list handed to the adapter and the
     * video activity is the one getAnchorInfo fills.
     */
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();
    // recycleView的头布局
    private View headerView;
    // 横向滚动的viewpager
    private AutoScrollViewPager ll_view_pager;
    //显示指示点的图片数组
    private ImageView[] indicatorViews;
    //加载动画
    private SimpleDraweeView loading;
    private SimpleDraweeView loadmore;
    private View viewNoData;
    /**
     * Name taken from the argument descriptor. Only when it equals the recommendation string does
     * onEventVideoResp react.
     */
    private String headTYpe = "";
    /**
     * True selects one column. Only ChangeScreenEvent updates it; the first layout uses
     * dataBean.isScreen() instead.
     */
    private boolean isScreen = true;


    //是否正在请求服务器的标识
    private static final int ISREQUESTING = 0;
    //刷新完成的标识
    private static final int REQUESTEND = 1;
    //没有更多数据的标识
    private static final int NOMORE = 2;
    /**
     * Stays -1 until the first response sets REQUESTEND, so the scroll listener cannot auto-load
     * before the first page has landed.
     */
    private int requestStatus = -1;
    private GridLayoutManager layoutManager;
    /**
     * Tab descriptor read from the arguments. Its isScreen() sets the first non-anchor layout, its
     * id decides the banner header, and its name fills headTYpe.
     */
    AnchorHotRankTopEntity.DataBean dataBean;
    private int count;


    public HomeRecommendationFragment() {

    }

    /**
     * The descriptor is stored serialized under "type". The fragment needs these arguments,
     * because view setup calls dataBean.getId() without a null check.
     */
    public static HomeRecommendationFragment newInstance(AnchorHotRankTopEntity.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, dataBean);
        HomeRecommendationFragment fragment = new HomeRecommendationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: the layout manager and decorations are set first, then the adapter is
     * built with the current isScreen, and the header is added last because addHeaderView needs
     * the adapter.
     */
    private void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        loading = (SimpleDraweeView) rootView.findViewById(R.id.refresh_loading);
        loadmore = (SimpleDraweeView) rootView.findViewById(R.id.loadmore_img);
        viewNoData = rootView.findViewById(R.id.rl_no_data);
        //设置布局
        getRecycleViewType();
        //刷新控件的监听
        setReFresh();
        homeFragmentRecommendationAdapter = new HomeFragmentRecommendationAdapter(listAnchorData, context,dataBean,isScreen);
        homeFragmentRecommendationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = listAnchorData.get(position);
                long anchorId = resultBean.getAnchorId();
                Log.e("position", "viewpagehomehot:" + position);
                // 跳转视频播放
                if (!AppStatus.ownUserInfo.isAnchor()) {
                    ShortVideoPlayActivity.startActivity(context, position, anchorPage, anchorPageSize, listAnchorData, true);
                }else {
                    UserPersonalInfoActivity.startActivity(context,anchorId);
                }
            }
        });
        mRecyclerView.setAdapter(homeFragmentRecommendationAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的item position
                int mLastChildPosition =
                        layoutManager.findLastVisibleItemPosition();
                int itemTotalCount = layoutManager.getItemCount();
                View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                 
                // With no child laid out there is nothing to compare against, so nothing is
                // loaded.
                if(lastChildView==null){
                    return;
                }
                lastChildView.getBottom();
                recyclerView.getBottom();
                //滚动到接近末尾且上一次请求已完成时，自动加载下一页
                DebugLog.i("zkzszd","mLastChildPosition:"+mLastChildPosition+":"+(itemTotalCount-6)+"requestStatus:"+requestStatus);
                // Anchors (3 columns, 60 per page) trigger 20 items from the end, others 6. For
                // example, with 40 items a viewer triggers once position 34 is visible. The
                // count>0 check stops auto-loading when the list holds no more items than the
                // margin.
                if (AppStatus.ownUserInfo.isAnchor()){
                    count = itemTotalCount-20;
                }else {
                    count = itemTotalCount-6;
                }
                if (mLastChildPosition>=count) {
                    if (count>0) {
                        // Only fires while scrolling down and after the previous request has
                        // finished. The initial -1, ISREQUESTING and NOMORE all block it.
                        if (requestStatus == REQUESTEND && dy>0) {
                            // 进入这里就是开始进行向上滑动，并停到底端
                            requestStatus = ISREQUESTING;
                            DebugLog.e("zkzszd", "zkzszd----自动加载更多");
                            DebugLog.e("zkzszd", "zkzszd 自动加载更多");
                            // The page is advanced before the request; onFailure steps it back
                            // when isRefresh is false.
                            anchorPage++;
                            getAnchorInfo(false);
                        }
                    }
                }

            }
        });
        // The banner header exists only for id 2.
        if (dataBean.getId()==2) {
            initHotHeadView();
        }
    }
    //初始化banner
    private void initHotHeadView() {
        //header
        headerView = View.inflate(context, R.layout.banner_view, null);
        ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);
        homeFragmentRecommendationAdapter.addHeaderView(headerView);
        DebugLog.e(TAG, "initheadview");
        getBanner();

    }
    /**
     * Its contents are replaced on each successful banner response. The same list backs
     * AutoScrollPagerAdapter and the modulo in onPageSelected.
     */
    List<BannerEntity.DataBean> bannerList = new ArrayList<>();
    /**
     * Only code 200 with non-empty data rebuilds the banner; empty data leaves it unchanged, and
     * any other code shows the server message as a toast. Exceptions while building the banner are
     * caught and logged.
     */
    private void getBanner() {
        requestParam = new RequestParam(HttpAPI.getBanner());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity respone) {
                DebugLog.e(TAG, "getbanner");
                if (respone.getCode() == 200) {
                    List<BannerEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        try {
                            //将获取的轮播图加入集合
                            if (bannerList != null) {
                                bannerList.clear();
                            }
                            bannerList.addAll(data);
                            setBanner();
                        } catch (Exception e) {
                            DebugLog.e(TAG, "轮播图crash" + e);
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }

            }
        });
    }
    private int currentItem = 0;
    private int marginLeft = 3;
    private void setBanner() {
        if (ll_view_pager == null) {
            ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);
        }
        final LinearLayout.LayoutParams layoutParamsViewpager = (LinearLayout.LayoutParams) ll_view_pager.getLayoutParams();
        // The width is known only after layout, hence post. The height keeps a 365:114 ratio, e.g.
        // width 1080 gives 1080*114/365 = 337 after integer division.
        ll_view_pager.post(new Runnable() {
            @Override
            public void run() {
                layoutParamsViewpager.width = ll_view_pager.getWidth();
                layoutParamsViewpager.height = layoutParamsViewpager.width * 114 / 365;
                ll_view_pager.setLayoutParams(layoutParamsViewpager);
                Log.e("ViewPagerWidth", layoutParamsViewpager.width + "");
            }
        });
        //设置ViewPager适配器
        ll_view_pager.setAdapter(new AutoScrollPagerAdapter(context, bannerList));
        // 设置滚动间隔时间
        ll_view_pager.setInterval(5000);
        ll_view_pager.setCycle(false);
        ll_view_pager.setDirection(1);
        ll_view_pager.setStopScrollWhenTouch(false);
        ll_view_pager.setBorderAnimation(false);
        // The start index size*100 is a multiple of size, so position % size is 0 and the first
        // dot, which initIndicator enables, matches the page shown. With 4 banners it starts at
        // 400.
        ll_view_pager.setCurrentItem((bannerList.size()) * 100);  //修改轮播图初始位置
        ll_view_pager.startAutoScroll();
        // Dots are built after the adapter is set and are sized by the current banner count.
        initIndicator(bannerList.size());

        if (ll_view_pager!=null){
            ll_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Maps the pager index to a banner index, e.g. 403 with 4 banners gives
                        // dot 3. Errors here are caught and logged rather than thrown.
                        setCurDot(position % bannerList.size(), bannerList.size());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        
    }

    /**
     * Disables the old dot and enables the new one; currentItem starts at 0, matching the dot
     * initIndicator enables first. An unchanged index returns early, and both indices are
     * range-checked before the array is touched.
     */
    private void setCurDot(int curPos, int size) {
        try {
            if (currentItem == curPos) return;
            if (curPos >= 0 && curPos < size) {
                if (currentItem >= 0 && currentItem < size) {

                    indicatorViews[currentItem].setEnabled(false);
                }
                currentItem = curPos;
                indicatorViews[currentItem].setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dots go into R.id.indicator looked up in rootView. It is emptied first so repeated banner
     * responses don't stack dots. With one banner or none the array is allocated but no dots are
     * added.
     */
    private void initIndicator(int size) {
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.indicator);
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        indicatorViews = new ImageView[size];
        if (size <= 1) {
            return;
        }
        //循环添加点到view
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            //设置默认背景
            imageView.setBackgroundResource(R.drawable.bga_banner_room_point_hollow);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Only index 0 starts enabled, in line with currentItem being 0.
            if (i == 0) {
                //第一个默认为选中的状态
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            //保存指示布局中指示点view的引用
            indicatorViews[i] = imageView;
            linearLayout.addView(imageView);
        }
    }

    /**
     * Anchors get 3 columns and 60 rows per page; others get 1 or 2 columns from
     * dataBean.isScreen(). Each decoration adds a 5dp top gap. In two columns, odd adapter
     * positions also get a marginLeft (3dp) left offset, e.g. position 1 gets 3dp and position 2
     * none.
     */
    private void getRecycleViewType() {
        if(AppStatus.ownUserInfo.isAnchor()){
            anchorPageSize = 60;
            setLayoutManagerThree();
        }else {
            if (dataBean.isScreen()) {
                isOneOrTwo(1);
                mRecyclerView.clearOnChildAttachStateChangeListeners();
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                    }
                });
            } else {
                isOneOrTwo(2);
                mRecyclerView.clearOnChildAttachStateChangeListeners();
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int pos = params.getViewAdapterPosition();
                        if (pos % 2 == 0) {
                            outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                        } else if (pos % 2 == 1) {
                            outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                        }
                    }
                });
            }
        }
        // layoutManager was just rebuilt by isOneOrTwo in every branch.
        mRecyclerView.setLayoutManager(layoutManager);


    }
    private void setLayoutManagerThree() {
        isOneOrTwo(3);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                view.getLayoutParams();
                outRect.set(0, Utility.dip2px(context, 5), 0, 0);
            }
        });
    }
    /**
     * Builds a vertical grid with i columns into the shared layoutManager field; the caller must
     * then set it on the RecyclerView.
     */
    private void isOneOrTwo(int i){
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), i);
        layoutManager.setSpanCount(i);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
    }
    private void setReFresh() {
        // Refresh restarts from page 1 and clears hasNext's stop, plays the loading animation and
        // passes true, so the list is cleared when the response succeeds.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            anchorPage = 1;
            hasNext = true;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
            getAnchorInfo(true);
        });
        // Load-more plays its own animation in loadmore; a failure undoes the increment.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getAnchorInfo(false);
        });
    }
    /**
     * Last-page flag from the server. While it is false, getAnchorInfo only toasts and closes the
     * load-more indicator.
     */
    private boolean hasNext=true;

    /*
     * 主播列表的信息
     */
    public void getAnchorInfo(boolean isRefresh) {
        // 没有更多数据了
        if (!hasNext) {
            ToastUtil.showToast(R.string.refresh_nomoredata);
            refreshLayout.finishLoadMore();
            return;
        }
        // Marked busy before enqueueing so the scroll listener can't start a second request while
        // this one is in flight.
        requestStatus = ISREQUESTING;
        requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
        if (requestParam != null) {
            requestParam.put("pageNum", anchorPage);
            requestParam.put("pageSize", anchorPageSize);
            HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {
                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    DebugLog.e("ViewPageHomeTot", "获取列表失败");
                    // Only load-more advanced the page, so only load-more steps it back.
                    if (!isRefresh) anchorPage--;
                    requestStatus = REQUESTEND;
                    homeFragmentRecommendationAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData(isRefresh);
                }

                @Override
                public void onSuccess(RoomHotRankEntity respone) {
                    if (respone.getCode() == 200) {
                        requestStatus = REQUESTEND;
                        if (isRefresh) { // 如果是刷新
                            // Clearing before the merge makes the duplicate check compare against
                            // the new data only.
                            listAnchorData.clear();
                        }
                        //数据
                        RoomHotRankEntity.DataBean data = respone.getData();
                        // 设置数据
                        RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                        if (page != null) {
                            List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data1 = page.getResult();
                            int size = listAnchorData.size();
                            if (data1 != null && data1.size() > 0) {
                                viewNoData.setVisibility(View.GONE);
                                // Results whose anchorId is already in the list are skipped, so
                                // one page can add fewer rows than pageSize. The check scans the
                                // whole list for each result.
                                for (int i = 0; i < data1.size(); i++) { // 先剔除重复的
                                    RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = data1.get(i);
                                    boolean isAdd = true;
                                    for (int j = 0; j < listAnchorData.size(); j++) {
                                        if (resultBean.getAnchorId() == listAnchorData.get(j).getAnchorId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    if (isAdd) {
                                        listAnchorData.add(resultBean);
                                    }
                                }
                                // isHasNext()方法用于判断是否有下一页数据
                                hasNext = page.isHasNext();
                                // NOMORE keeps the scroll listener from requesting again; only a
                                // refresh or a layout switch resets hasNext.
                                if (!hasNext) requestStatus = NOMORE;
                                isAnchorInfoNoData(isRefresh);
                            } else {
                                // An empty first page clears the list; an empty later page leaves
                                // it unchanged.
                                if (anchorPage == 1 && listAnchorData.size() > 0) { // 说明服务器没有数据了
                                    listAnchorData.clear();
                                }
                                isAnchorInfoNoData(isRefresh);
                            }
                            homeFragmentRecommendationAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // With no page object, both indicators are closed and the adapter is
                            // not notified.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A non-200 code refreshes the adapter with the unchanged list and closes
                        // both indicators.
                        homeFragmentRecommendationAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isAnchorInfoNoData(isRefresh);
                    }

                }
            });
        }
    }
    /**
     * The empty view is shown only when a refresh ends with no rows. It is hidden when results
     * arrive, so a failed load-more never shows it.
     */
    private void isAnchorInfoNoData(boolean isRefresh) {
        if (listAnchorData.size() == 0 && isRefresh) {
            viewNoData.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(ChangeScreenEvent changeScreenEvent) {
        // Only the recommendation tab reacts. It rebuilds the layout, passes the mode to the
        // adapter, resets paging and refetches from page 1.
        if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {
            isScreen = changeScreenEvent.isScreen();
            getRecycleViewTypeByChangeScreen();
            if (homeFragmentRecommendationAdapter != null) {
                homeFragmentRecommendationAdapter.setIsScreen(isScreen);
            }
            isCanLoadMore = false;
            anchorPage = 1;
            hasNext = true;
            getAnchorInfo(true);
        }
    }
    /**
     * One column, or two columns where position 0 spans the full width and every other position
     * takes one span. Decorations added earlier stay on the RecyclerView.
     */
    private void getRecycleViewTypeByChangeScreen() {

        if (isScreen) {
            isOneOrTwo(1);
        } else {
            layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), 2) {
            };
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return layoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
        }
        mRecyclerView.setLayoutManager(layoutManager);
    }
    boolean isCanLoadMore=true;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the public initView.
        EventBus.getDefault().unregister(this);
    }

    // EventBus监听广播

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (mRecyclerView!=null){
            // Ignored until the view has been created.
            mRecyclerView.smoothScrollToPosition(0);
        }

    }

    /**
     * 懒加载时自动刷新数据
     */
    @Override
    public void onLazyLoadData() {
        // autoRefresh fires the listener from setReFresh, so the first page also loads through
        // getAnchorInfo(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        EventBus.getDefault().register(this);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_home_recommendation, container,false);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Read before the private initView because the layout choice and the banner header
            // depend on it.
            dataBean = (AnchorHotRankTopEntity.DataBean) bundle.getSerializable(EXTRA_TYPE);
            headTYpe = dataBean.getName();
        }
        initView();
        return rootView;
    }
}
