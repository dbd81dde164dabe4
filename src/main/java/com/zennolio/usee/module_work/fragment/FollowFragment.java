/*
 * Shows one tab of a paged grid of home-screen entries, configured by the DataBean passed to
 * newInstance. The bean's name selects the list endpoint, the empty-state panels and what a tap
 * opens; its id selects the grid column count and whether a banner header with dot indicators is
 * added. Pull-to-refresh, explicit load-more and an auto-load near the bottom all call
 * getAnchorInfo, which merges each page into listAnchorData without duplicates and notifies the
 * adapter. The near tab first checks location permission and waits for one location fix before
 * requesting. EventBus events switch the column layout, reload the follow list or scroll back to
 * the top.
 */
package com.zennolio.usee.module_work.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.ChatStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.ChangeScreenEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.OpenLccationEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorHotRankTopEntity;
import com.zennolio.usee.module_work.GsonEntity.BannerEntity;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.NearVideoCoverActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.videocover.ShortVideoPlayActivity;
import com.zennolio.usee.module_work.adapter.HomeFragmentAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollPagerAdapter;
import com.zennolio.usee.module_work.autoScrollViewPager.AutoScrollViewPager;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:首页---关注
 */
public class FollowFragment extends LazyLoadFragment {

    private final String TAG = "ViewPageHomeTot";
    public BGABanner banner = null;
    private int anchorPage = 1;
    //热门列表
    private static final int anchorPageSize = 20;
    /**
     * Backing list shared with homeFragmentAdapter and handed to ShortVideoPlayActivity; it is
     * cleared on refresh and appended to on load-more, so adapter positions index it directly.
     */
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Tab name taken from the argument bean; every branch compares it against the recommendation,
     * follow, voiceChat and near string resources, so the empty default matches none of them.
     */
    private String headTYpe = "";
    private GridLayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private Context context;
    private SimpleDraweeView loading;
    private SimpleDraweeView loadmore;
    /**
     * Set only from the fragment arguments; initView dereferences it, so the fragment must be
     * built through newInstance with a non-null bean.
     */
    AnchorHotRankTopEntity.DataBean dataBean;
    private View viewNoData;
    private RecyclerView rv_recommend;
    private LinearLayout nodataSearch;
    private SearchRecommendListAdapter searchRecommendListAdapter;
    private LocationUtilGaoDe locationUtil;
    /**
     * Starts true and follows ChangeScreenEvent; true means one full-width column in the
     * recommendation tab, false means two columns.
     */
    private boolean isScreen = true;
    private RelativeLayout rl_no_follow;
    private LinearLayout rl_no_location;
    private TextView tv_go_to_open_location;
    /**
     * Set to true when the near tab finds location permission missing; isAnchorInfoNoData then
     * shows the location panel instead of the nobody-nearby panel.
     */
    private boolean isLocationOpen;
    private LinearLayout ll_no_people;
    private LinearLayout rl_no_data_recommend;
    private static final String EXTRA_TYPE="type";
    private String type;
    private String url;
    private boolean isVideo;
    private View rootView;
    private View view;

    /**
     * Stores the tab bean as a Serializable under EXTRA_TYPE; initView(LayoutInflater, ViewGroup)
     * reads it back before any view setup.
     */
    public static FollowFragment newInstance(AnchorHotRankTopEntity.DataBean type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE, type);
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }

    /**
     * Views must be bound before getRecycleViewType, and the adapter must exist before
     * initHotHeadView adds a header to it, which is why the steps run in this order.
     */
    private void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        loading = (SimpleDraweeView) rootView.findViewById(R.id.refresh_loading);
        loadmore = (SimpleDraweeView) rootView.findViewById(R.id.loadmore_img);
        viewNoData =  rootView.findViewById(R.id.rl_no_data);
        rv_recommend = (RecyclerView)rootView.findViewById( R.id.rv_recommend );
        nodataSearch = (LinearLayout)rootView.findViewById( R.id.nodata_search );
        rl_no_follow = (RelativeLayout)rootView.findViewById( R.id.rl_no_follow );
        rl_no_location = (LinearLayout)rootView.findViewById( R.id.rl_no_location );
        tv_go_to_open_location = (TextView)rootView.findViewById( R.id.tv_go_to_open_location );
        ll_no_people = (LinearLayout)rootView.findViewById( R.id.ll_no_people );
        rl_no_data_recommend = (LinearLayout)rootView.findViewById( R.id.rl_no_data_recommend );

        // Both helpers write the shared layoutManager field: this one installs its manager on
        // mRecyclerView first, then setRecycleViewType replaces the field with the two-column
        // manager for rv_recommend.
        getRecycleViewType();
        setRecycleViewType();
        tv_go_to_open_location.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去打开定位
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's system details screen, where location permission can be
                // granted; the list is not reloaded from here.
                intent.setData(Uri.parse("package:" + context.getPackageName()));

                context.startActivity(intent);
            }
        } );
        //设置上下拉
        setReFresh();
        // The adapter keeps a reference to listAnchorData, so later list edits only need
        // notifyDataSetChanged to show.
        homeFragmentAdapter = new HomeFragmentAdapter(listAnchorData, context, dataBean,isScreen);
        homeFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes listAnchorData directly; the near tab uses the entry's user id
                // while the others use its anchor id, matching how getAnchorInfo dedups each tab.
                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = listAnchorData.get(position);
                long anchorId = resultBean.getAnchorId();

                Log.e("position","viewpagehomehot:"+position);
                // In the recommendation tab a viewer who is not an anchor gets the short video
                // player with the whole list plus the current page and page size, so the player
                // can continue where the grid left off; anchors get the profile.
                if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {
                    //推荐 如果是主播，点到个人信息。如果是用户，短视频直播

                    if (!AppStatus.ownUserInfo.isAnchor()) {
                        ShortVideoPlayActivity.startActivity(context, position, anchorPage, anchorPageSize, listAnchorData, true);
                    }else {
                        UserPersonalInfoActivity.startActivity(context, anchorId);
                    }
                } else if (headTYpe.equals(mActivity.getString(R.string.follow))) {
                    //关注
                    UserPersonalInfoActivity.startActivity(context, anchorId);
                } else if ( headTYpe.equals(mActivity.getString( R.string.voiceChat))){
                    //聊天
                    UserPersonalInfoActivity.startActivityFromVoiceChat(context, anchorId, ChatStatus.voiceChat,resultBean.getMainUserId());

                } else if ( headTYpe.equals(mActivity.getString( R.string.near))){
                    //附近
                    if (AppStatus.ownUserInfo.isAnchor()){
                        // Near entries open the profile by user id for anchors and the near video
                        // cover for everyone else.
                        UserPersonalInfoActivity.startActivity(context, resultBean.getUserId());
                    }else {
                        NearVideoCoverActivity.starActivity(context,resultBean);
                    }
                }

            }
        });
        // 设置适配器
        mRecyclerView.setAdapter(homeFragmentAdapter);

        //为RecyclerView添加滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the manager from the view, not the field, because the field is later
                // replaced by the rv_recommend manager and by screen changes.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int mLastChildPosition = layoutManager.findLastVisibleItemPosition();
                int itemTotalCount = layoutManager.getItemCount();
                final View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                // No attached children means nothing to measure, so the check is skipped for this
                // scroll.
                if (lastChildView == null) return;
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();

                DebugLog.i("zkzszd", "mLastChildPosition:" + mLastChildPosition + ":" + (itemTotalCount - 6) + "requestStatus:" + requestStatus);
                // Auto-loads when the last visible item is within six of the end, the previous
                // request finished and the list moves up. Example: 40 items, last visible 34, so
                // 34 >= 34 triggers. requestStatus starts at -1, so this waits until one request
                // has succeeded or a load-more has failed.
                if (mLastChildPosition >= itemTotalCount - 6 && requestStatus == ISREQUESTEND && dy > 0) {//滑上去了
                    // Marked before the call so further scroll events cannot start a second
                    // request for the same page.
                    requestStatus = ISREQUESTING;
                    DebugLog.e("zkzszd", "zkzszd----自动加载更多");
                    DebugLog.e("zkzszd", "zkzszd 自动加载更多");
                    anchorPage++;
                    getAnchorInfo(false);

                }
            }
        });
        // Only tab id 2 gets the banner header.
        if (dataBean.getId() == 2) {
            initHotHeadView();
        }
    }

    /**
     * Inflates the banner layout, attaches it as the adapter's header and starts the banner
     * request; setBanner later fills the pager held here.
     */
    private void initHotHeadView() {
        headerView = View.inflate(context, R.layout.banner_view, null);
        ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);
        homeFragmentAdapter.addHeaderView(headerView);
        DebugLog.e(TAG, "initheadview");
        getBanner();
    }

    List<BannerEntity.DataBean> bannerList = new ArrayList<>();
    private View headerView;
    private ImageView[] indicatorViews;
    private AutoScrollViewPager ll_view_pager;

    /**
     * 获取轮播图数据
     */
    private void getBanner() {
        // Reuses the shared requestParam field, which getAnchorInfo also assigns.
        requestParam = new RequestParam(HttpAPI.getBanner());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity respone) {
                DebugLog.e(TAG, "getbanner");
                if (respone.getCode() == 200) {
                    List<BannerEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        try {

                            // The same list object is cleared and refilled, so indicator counts
                            // and the modulo in onPageSelected read the new size.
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

    /**
     * Called only from a non-empty banner response, so bannerList.size() is at least 1 and the
     * modulo below never divides by zero.
     */
    private void setBanner() {
        if(ll_view_pager == null ){
            ll_view_pager = (AutoScrollViewPager) headerView.findViewById(R.id.ll_view_pager);

        }
        final LinearLayout.LayoutParams layoutParamsViewpager = (LinearLayout.LayoutParams) ll_view_pager.getLayoutParams();

        // The pager width is zero until layout has run, so the height is set in a posted runnable
        // after the view is measured.
        ll_view_pager.post(new Runnable() {

            @Override
            public void run() {

                layoutParamsViewpager.width = ll_view_pager.getWidth();
                // Keeps a 365:114 width-to-height ratio; for a width of 730 the height is 730 *
                // 114 / 365 = 228.
                layoutParamsViewpager.height = layoutParamsViewpager.width * 114 / 365;
                ll_view_pager.setLayoutParams(layoutParamsViewpager);
                Log.e("ViewPagerWidth",layoutParamsViewpager.width + "");
            }
        });
        // A new adapter is built from bannerList each time data arrives, with an interval of 5000
        // and cycling, touch stop and border animation turned off.
        ll_view_pager.setAdapter(new AutoScrollPagerAdapter(context, bannerList));
        ll_view_pager.setInterval(5000);
        ll_view_pager.setCycle(false);
        ll_view_pager.setDirection(1);
        ll_view_pager.setStopScrollWhenTouch(false);
        ll_view_pager.setBorderAnimation(false);
        // Starts on a multiple of the banner count so position % size maps to dot 0; with 4
        // banners the pager starts at item 400, and 400 % 4 = 0.
        ll_view_pager.setCurrentItem(bannerList.size() * 100);
        ll_view_pager.startAutoScroll();

        // Dots are rebuilt to match the new banner count before the page listener starts moving
        // them.
        initIndicator(bannerList.size());
        if (ll_view_pager != null) {
            ll_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        // Maps the pager position onto a dot; with 3 banners, position 301 selects
                        // dot 301 % 3 = 1.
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
     * Index of the enabled dot; starts at 0 to match the first dot, which initIndicator enables.
     */
    private int currentItem = 0;

    /**
     * Disables the current dot and enables the requested one, ignoring repeats and out-of-range
     * indexes.
     */
    private void setCurDot(int positon, int indicatorViewsLength) {
        try {
            // With a single banner the position is always 0, equal to currentItem, so the empty
            // slot in indicatorViews is never touched.
            if (currentItem == positon || positon < 0 || positon >= indicatorViewsLength)
                return;
            if (currentItem >= 0 && currentItem < indicatorViewsLength)
                indicatorViews[currentItem].setEnabled(false);
            currentItem = positon;
            indicatorViews[currentItem].setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIndicator(int length) {
        // The dot container is looked up in the fragment's root layout, not in the banner header,
        // and is emptied first so repeated banner loads do not stack dots.
        LinearLayout mGroup = (LinearLayout) rootView.findViewById(R.id.indicator);
        //初始化指示器
        mGroup.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(5, 5, 5, 5);
        // The array is sized to the banner count even when no dots are built, so setCurDot's
        // bounds check uses the same length.
        indicatorViews = new ImageView[length];

        // A single banner gets no dots; from two banners up, one dot per banner is added with the
        // first enabled.
        if (length > 1) {
            for (int i = 0; i < length; i++) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(params);
                //设置样式
                image.setBackgroundResource(R.drawable.bga_banner_room_point_hollow);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                if (i == 0) {
                    image.setEnabled(true);
                } else {
                    image.setEnabled(false);
                }
                indicatorViews[i] = image;
                mGroup.addView(image);//添加指示器到容器
            }
        }

    }


    //为四个类型设置reCycleView格式分割
    private void getRecycleViewType() {
        // Tab id 2 gives anchors three columns, and viewers one column when the bean's screen flag
        // is set, otherwise two. Ids 1 and 9 get two columns, and id 3 gives anchors three columns
        // and viewers one.
        if (dataBean.getId() == 2) {
            if (AppStatus.ownUserInfo.isAnchor()){
                setLayoutManagerThree();
            }else {
                //直播
                if (dataBean.isScreen()) {
                    // One column gets only a 5dp top gap per item.
                    isOneOrTwo(1);
                    mRecyclerView.clearOnChildAttachStateChangeListeners();
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int position = params.getViewAdapterPosition();
                            outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                        }
                    });
                } else {
                    isOneOrTwo(2);
                    mRecyclerView.clearOnChildAttachStateChangeListeners();
                    if (dataBean.getId() != 2) {
                        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int position = params.getViewAdapterPosition();
                                if (position % 2 == 0) {
                                    outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                                } else if (position % 2 == 1) {
                                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                                }
                            }
                        });
                    }
                }
            }

        } else if (dataBean.getId() == 1 || dataBean.getId() == 9) {
            // In two columns, even positions get a 5dp top gap and odd positions also get
            // marginLeft (3dp) on the left, leaving a small gutter between the pair.
            isOneOrTwo(2);
            mRecyclerView.clearOnChildAttachStateChangeListeners();
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int position = params.getViewAdapterPosition();
                    if (position % 2 == 0) {
                        outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                    } else if (position % 2 == 1) {
                        outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                    }
                }
            });
        } else if (dataBean.getId() == 3) {
            //在聊
            if (AppStatus.ownUserInfo.isAnchor()){//主播
                setLayoutManagerThree();
            }else {
                // Single vertical column for viewers in the chat tab; no extra decoration is added
                // here.
                layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 1);
                layoutManager.setSpanCount(1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
            }
        }
        // Installs whatever the branches above stored in the shared field.
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Three-column grid in which every item gets a 5dp top gap.
     */
    private void setLayoutManagerThree() {
        isOneOrTwo(3);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewAdapterPosition();
                outRect.set(0, Utility.dip2px(context, 5), 0, 0);
            }
        });
    }

    /**
     * Builds a vertical grid with the given column count into the shared layoutManager field;
     * callers must still attach it to a RecyclerView.
     */
    private void isOneOrTwo(int one) {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), one);
        layoutManager.setSpanCount(one);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
    }

    private RequestParam requestParam;
    /**
     * Left gap in dp for odd-position items in two-column grids.
     */
    private int marginLeft = 3;

    /**
     * Refresh restarts from page 1 and re-enables paging; load-more advances the page first, and
     * getAnchorInfo rolls it back on failure.
     */
    private void setReFresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            anchorPage = 1;
            hasNext = true;
            // Shows the loading drawable in the header image while the request runs.
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
            getAnchorInfo(true);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);

            getAnchorInfo(false);
        });

    }

    /**
     * Request state for the scroll auto-load: ISREQUESTING blocks it, ISREQUESTEND allows it, and
     * NOMORE stops it after the last page.
     */
    private static final int ISREQUESTING = 0;
    private static final int ISREQUESTEND = 1;
    private static final int NOMORE = 2;
    private int requestStatus = -1;

    /**
     * Copied from each page's hasNext flag; reset to true on every refresh so a full reload is
     * always allowed.
     */
    private boolean hasNext = true;

    /**
     * Picks the endpoint from the tab name, sends page anchorPage with size 20, then merges the
     * result into listAnchorData and updates the empty-state panels; isRefresh decides whether the
     * list is cleared and which refresh indicator is closed.
     */
    public void getAnchorInfo(final boolean isRefresh) {
        // Once the server has reported no next page, load-more only toasts and closes the footer
        // indicator.
        if (!hasNext) {
            ToastUtil.showToast(R.string.refresh_nomoredata);
            refreshLayout.finishLoadMore();
            return;
        }
        requestStatus = ISREQUESTING;
        if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {//热门
            requestParam = new RequestParam(HttpAPI.getRoomHotRankHot());
        } else if (headTYpe.equals(mActivity.getString(R.string.follow))) {//关注
            requestParam = new RequestParam(HttpAPI.getRoomFollowRank());
        } else if (headTYpe.equals(mActivity.getString(R.string.voiceChat))){//在聊
            requestParam = new RequestParam(HttpAPI.getVoiceChat());
        } else if (headTYpe.equals(mActivity.getString(R.string.near))){
            //附近
            try {
                // 0 is PackageManager.PERMISSION_GRANTED; any other value means fine location has
                // not been granted.
                int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permission != 0) {//没获取到权限
                    ChatApplication.ISLOCATION = false;
                    // Without permission the near tab shows the location panel and posts
                    // OpenLccationEvent for another component to ask for the permission; no
                    // request is sent.
                    isLocationOpen = true;
                    isAnchorInfoNoData(isRefresh);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    //没获取到权限去弹框
                    EventBus.getDefault().post(new OpenLccationEvent());
                    return;
                }
                // With permission but no fix yet, a single location request is started; the
                // listener sets ISLOCATION and calls autoRefresh, which re-enters here and takes
                // the nearby branch.
                if (!ChatApplication.ISLOCATION ){
                    //没获取定位,去获取定位
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    getLocation();
                    return;
                }else{
                    //开启了定位
                    requestParam = new RequestParam(HttpAPI.getUserLocationNearby());
                    DebugLog.e("ViewPageHomeTot","isLocation");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestParam != null) {
            requestParam.put("pageNum", anchorPage);
            // Matches anchorPageSize, the value also passed to ShortVideoPlayActivity.
            requestParam.put("pageSize", 20);
            HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {
                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    DebugLog.e(TAG, "获取列表失败");
                    // Only load-more rolls back the page and re-allows auto-load; a failed refresh
                    // leaves page 1 and requestStatus unchanged.
                    if (!isRefresh) {
                        anchorPage--;
                        requestStatus = ISREQUESTEND;
                    }
                    homeFragmentAdapter.notifyDataSetChanged();

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData(isRefresh);
                }

                @Override
                public void onSuccess(RoomHotRankEntity respone) {
                    // A non-200 code takes the else branch, which closes both indicators and shows
                    // the empty state without touching the list.
                    if (respone.getCode() == 200) {
                        requestStatus = ISREQUESTEND;
                        // Clearing happens only after a successful response, so a failed refresh
                        // keeps the old items on screen.
                        if (isRefresh) {
                            listAnchorData.clear();
                        }
                        final RoomHotRankEntity.DataBean data = respone.getData();
                        RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                        if (page != null) {
                            List<RoomHotRankEntity.DataBean.PageBean.ResultBean> resultList = page.getResult();
                            int length = listAnchorData.size();
                            if (resultList != null && resultList.size() > 0) {
                                // Data arrived, so any empty-state panel for this tab is hidden;
                                // the follow and near tabs also refresh their recommended list
                                // when hiding it.
                                if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {
                                    viewNoData.setVisibility(View.GONE);
                                } else if (headTYpe.equals(mActivity.getString(R.string.follow))) {
                                    if (nodataSearch.getVisibility() == View.VISIBLE) {
                                        nodataSearch.setVisibility(View.GONE);
                                        rl_no_follow.setVisibility(View.GONE);

                                        showRecommendList();
                                    }
                                } else if (headTYpe.equals( mActivity.getString( R.string.near))){
                                    if (nodataSearch.getVisibility() == View.VISIBLE) {
                                        nodataSearch.setVisibility(View.GONE);
                                        rl_no_location.setVisibility(View.GONE);

                                        showRecommendList();
                                    }
                                }
                                // Dedup against the items already held, so overlapping pages do
                                // not show the same entry twice. In the near tab user ids are
                                // compared on both sides. Every other
                                // tab compares anchor ids on both sides.
                                for (int i = 0; i < resultList.size(); i++) {
                                    RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = resultList.get(i);
                                    //去重
                                    boolean isAdd = true;
                                    for (int j = 0; j < listAnchorData.size(); j++) {
                                        if (headTYpe.equals( mActivity.getString( R.string.near))){
                                            if (resultBean.getUserId() == listAnchorData.get(j).getUserId()) {
                                                isAdd = false;
                                                break;
                                            }
                                        }else {
                                            if (resultBean.getAnchorId() == listAnchorData.get(j).getAnchorId()) {
                                                isAdd = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (isAdd) {
                                        listAnchorData.add(resultBean);
                                    }
                                }

                                // hasNext is updated only when the page has results; NOMORE then
                                // stops the scroll auto-load.
                                hasNext = page.isHasNext();
                                if (!hasNext) {
                                    requestStatus = NOMORE;
                                }
                                isAnchorInfoNoData(isRefresh);

                            } else {
                                // An empty first page clears leftovers, so the empty-state check
                                // below sees zero items.
                                if (anchorPage == 1 && listAnchorData.size() > 0) {
                                    listAnchorData.clear();
                                }
                                //没获取到数据
                                isAnchorInfoNoData(isRefresh);
                            }
                            // Only the indicator that matches the request kind is closed here.
                            homeFragmentAdapter.notifyDataSetChanged();

                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        // Non-200 response: items stay as they were, both indicators close and the
                        // empty state is re-evaluated.
                        homeFragmentAdapter.notifyDataSetChanged();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isAnchorInfoNoData(isRefresh);
                    }
                }

            });
        }
    }

    private AMapLocationClient mLocationClient;
    /**
     * Each call replaces the previous client, stopping and destroying it first, so only one client
     * delivers to mLocationListener.
     */
    private void getLocation() {
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption( locationUtil.getmLocationOption());
        mLocationClient.startLocation();
    }



    /**
     * Runs for each fix from the client; only when locationUtil.onSuccess() returns 0 does it
     * store coordinates and city data, mark the app as located and stop updates.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            locationUtil.setAmapLocation(amapLocation);
            int i = locationUtil.onSuccess();
            if (i == 0) {
                String cityName = amapLocation.getCity();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String country = amapLocation.getCountry();
                String asCityName = amapLocation.getProvince();
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, cityName, asCityName, country);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
                ChatApplication.ISLOCATION = true;
                // Stops updates after the first good fix, so the listener does not trigger further
                // reloads.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                // Triggers the refresh listener, which calls getAnchorInfo(true); with ISLOCATION
                // now true the nearby list is requested.
                refreshLayout.autoRefresh();
            }
        }
    };




    /**
     * Shows the right empty-state panel for the current tab when the list is empty, and loads the
     * recommended users under it where shown.
     */
    private void isAnchorInfoNoData(boolean isRefresh) {
        if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {
            // The recommendation tab shows its panel only after a refresh, so an empty load-more
            // never replaces a list on screen.
            if (listAnchorData.size() == 0 && isRefresh) {
                viewNoData.setVisibility(View.VISIBLE);

                rl_no_follow.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.GONE);
                ll_no_people.setVisibility(View.GONE);

            }
        } else if (headTYpe.equals(mActivity.getString(R.string.follow))) {
            // The follow tab shows its panel whenever the list is empty, with a white background
            // behind the recommended list.
            if (listAnchorData.size() == 0) {
                nodataSearch.setVisibility(View.VISIBLE);
                rl_no_follow.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.GONE);
                ll_no_people.setVisibility(View.GONE);
                rv_recommend.setBackgroundColor( context.getResources().getColor( R.color.color_FFFFFF ) );
                showRecommendList();
            }
        } else if (headTYpe.equals(mActivity.getString(R.string.near))){
            //附近
            if (listAnchorData.size() == 0 && viewNoData.getVisibility() == View.GONE) {
                //没权限或者没打开定位。
                if (isLocationOpen) {
                    // The location panel is chosen when permission was missing; otherwise the
                    // nobody-nearby panel is shown.
                    nodataSearch.setVisibility(View.VISIBLE);
                    rl_no_follow.setVisibility(View.GONE);
                    rl_no_location.setVisibility(View.VISIBLE);
                    ll_no_people.setVisibility(View.GONE);
                } else {
                    //有权限，无定位，附近没人
                    nodataSearch.setVisibility(View.VISIBLE);
                    rl_no_follow.setVisibility(View.GONE);
                    rl_no_location.setVisibility(View.GONE);
                    ll_no_people.setVisibility(View.VISIBLE);

                }
                // The near tab shows the recommended list on a transparent background, unlike the
                // follow tab's white one.
                rv_recommend.setBackgroundColor( context.getResources().getColor( R.color.transparent ) );
                showRecommendList();
            }
        }

    }

    //推荐人数列表
    private void showRecommendList() {
        // Uses a local RequestParam so the shared field used for paging is left alone.
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());

        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(final RecommendEntity respone) {
                // A null response, a non-200 code or an empty list all hide the recommended list
                // and show its no-data panel.
                if (respone != null && respone.getCode() == 200) {
                    final List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0){
                        rv_recommend.setVisibility( View.VISIBLE );
                        rl_no_data_recommend.setVisibility( View.GONE );
                        // An adapter is built from each non-empty response, so the rows and the
                        // click handler use the same list.
                        if(searchRecommendListAdapter == null){
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        }else{
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        }
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads from the response list captured for this adapter, so
                                // positions match the rows shown.
                                RecommendEntity.DataBean dataBean = data.get(position);
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(context, userId);
                            }
                        });
                    }else{
                        rv_recommend.setVisibility( View.GONE );
                        rl_no_data_recommend.setVisibility( View.VISIBLE );
                    }
                } else {
                    if (respone != null)
                        ToastUtil.showToast(respone.getMsg());
                    rv_recommend.setVisibility( View.GONE );
                    rl_no_data_recommend.setVisibility( View.VISIBLE );
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                rv_recommend.setVisibility( View.GONE);
                rl_no_data_recommend.setVisibility( View.VISIBLE);
            }

        });
    }

    /**
     * Two-column grid for the recommended list: even positions get 5dp left and top, odd positions
     * get marginLeft (3dp) left, 5dp top and 5dp right.
     */
    private void setRecycleViewType() {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewAdapterPosition();
                if (position % 2 == 0) {
                    outRect.set(Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0);
                }
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    /**
     * Only the recommendation tab reacts: it switches the column layout, tells the adapter, and
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoResp(ChangeScreenEvent changeScreenEvent) {
        if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {//热门
            isScreen = changeScreenEvent.isScreen();
            getRecycleViewTypeByChangeScreen();
            if (homeFragmentAdapter != null) {
                homeFragmentAdapter.setIsScreen(isScreen);
            }
            isCanLoadMore = false;
            anchorPage = 1;
            hasNext = true;
            getAnchorInfo(true);
        }
    }

    /**
     * One column when isScreen is set; otherwise two columns, with position 0 spanning both, so
     * the first item fills a row and the rest pair up.
     */
    private void getRecycleViewTypeByChangeScreen() {
        if (headTYpe.equals(mActivity.getString(R.string.recommendation))) {//热门
            if (isScreen) {
                isOneOrTwo(1);
            } else {
                layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), 2) {

                };
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0) {
                            // Returns 2 here, the span count, so the first item takes the whole
                            // row.
                            return layoutManager.getSpanCount();//独占一行
                        } else {
                            return 1;
                        }
                    }
                });
                layoutManager.setOrientation(RecyclerView.VERTICAL);
            }
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    private boolean isCanLoadMore = true;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the EventBus subscriber registered in initView and releases the location client
     * so it stops calling mLocationListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Starts the first load through the refresh listener, so it runs the same page-1 path as a
     * pull-to-refresh.
     */
    @Override
    public void onLazyLoadData() {
        refreshLayout.autoRefresh();

    }


    /**
     * Registers for EventBus events, inflates the layout and reads the tab bean before the view
     * setup that depends on it.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        EventBus.getDefault().register(this);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_follow,container,false);
        Bundle bundle = getArguments();
        // Without arguments dataBean stays null and headTYpe stays empty.
        if (bundle != null){
            dataBean = (AnchorHotRankTopEntity.DataBean) bundle.getSerializable(EXTRA_TYPE);
            headTYpe = dataBean.getName();
        }
        initView();
        return rootView;
    }

    @Override
    public void initEvent() {

    }

    /**
     * 收到这个消息需要去首位
     * @param gotoTopEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        // Scrolls back to the first item when GotoTopEvent is received; the check guards against
        // the view not being set up yet.
        if (mRecyclerView != null){
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Reloads the follow tab from page 1 after an AttentionEvent, so follow changes show without a
     * manual refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent attentionEvent) {
        if (headTYpe.equals(mActivity.getString(R.string.follow))) {//关注
            anchorPage = 1;
            hasNext = true;
            getAnchorInfo(true);
        }
    }
}
