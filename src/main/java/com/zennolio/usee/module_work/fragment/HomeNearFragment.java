/*
 * Shows a paged grid or list of nearby users fetched by location, loaded lazily when the fragment
 * first becomes visible. onLazyLoadData starts a pull-to-refresh, whose listener resets paging and
 * calls getAnchorInfo; that method either reports missing location permission, starts an AMap
 * location fix, or requests the nearby page. A location fix is uploaded through ChatApplication,
 * and the PutUserLocationResp event that follows sets ChatApplication.ISLOCATION and reloads page
 * one. Pages are merged into listAnchorData without duplicate user ids, while anchorPage, hasNext
 * and requestStatus are shared by pull-up, scroll-triggered loading and the response callbacks. An
 * empty list swaps in the no-data panels and a recommendation grid.
 */
package com.zennolio.usee.module_work.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.Event.OpenLccationEvent;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.NearVideoCoverActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.HomeNearFragmentAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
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

public class HomeNearFragment extends LazyLoadFragment {
    private final String TAG = "HomeNearFragment";
    private GridLayoutManager layoutManager;
    private Context context;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private SimpleDraweeView loading;
    private SimpleDraweeView loadmore;
    /**
     * Page size sent as pageSize; getRecycleViewType raises it to 60 when the own user is an
     * anchor, matching the three-column grid.
     */
    private int anchorPageSize = 20;
    private HomeNearFragmentAdapter homeNearFragmentAdapter;
    public BGABanner banner = null; //主播信息广播
    private View rootView;
    /**
     * One-based page number sent as pageNum; refresh and the location response reset it to 1,
     * while load-more and scroll loading increment it before requesting.
     */
    private int anchorPage = 1;
    /**
     * Rows of the main list; the adapter is constructed with this list, and each response mutates
     * it and then calls notifyDataSetChanged.
     */
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();
    private AMapLocationClient mLocationClient;
    private LocationUtilGaoDe locationUtil;
    private View viewNoData;
    private int marginLeft = 3;
    private RequestParam requestParam;
    private SearchRecommendListAdapter searchRecommendListAdapter;
    private RecyclerView rv_recommend;
    private LinearLayout nodataSearch;
    private LinearLayout rl_no_location;
    private TextView tv_go_to_open_location;
    private LinearLayout ll_no_people;
    private LinearLayout rl_no_data_recommend;
    /**
     * Starts at -1, which matches none of the three states, so scroll-triggered loading stays off
     * until the first successful response sets REQUESTEND.
     */
    private int requestStatus = -1;                    //请求的状态（0-正在请求，1-请求结束，2-没有请求下一页）
    private static final int ISREQUESTING = 0, REQUESTEND = 1, NOMORE = 2;          //是加载状态
    /**
     * Set from page.isHasNext on a non-empty page; while false, getAnchorInfo returns early with a
     * toast, and only the refresh listener sets it back to true.
     */
    private boolean hasNext = true;
    /**
     * Set true when location permission is found missing; isAnchorInfoNoData reads true as the
     * case to show the no-location panel, and the delayed runnable in mLocationListener sets it
     * back to false.
     */
    private boolean isLocationOpen;
    /**
     * Item position from which the scroll listener starts the next page; recomputed on every
     * scroll event.
     */
    private int count;

    public static HomeNearFragment newInstance() {
        HomeNearFragment fragment = new HomeNearFragment();
        return fragment;
    }


    /**
     * Binds the views, builds both lists and wires clicks, refresh and scroll loading.
     * getRecycleViewType must run before setRecycleViewType: both store into the shared
     * layoutManager field, and the first installs it on mRecyclerView before the second overwrites
     * the field with the recommendation grid's manager.
     */
    private void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        loading = (SimpleDraweeView) rootView.findViewById(R.id.refresh_loading);
        loadmore = (SimpleDraweeView) rootView.findViewById(R.id.loadmore_img);
        viewNoData = rootView.findViewById(R.id.rl_no_data);
        rv_recommend = (RecyclerView) rootView.findViewById(R.id.rv_recommend);
        nodataSearch = (LinearLayout) rootView.findViewById(R.id.nodata_search);
        rl_no_location = (LinearLayout) rootView.findViewById(R.id.rl_no_location);
        tv_go_to_open_location = (TextView) rootView.findViewById(R.id.tv_go_to_open_location);
        ll_no_people = (LinearLayout) rootView.findViewById(R.id.ll_no_people);
        rl_no_data_recommend = (LinearLayout) rootView.findViewById(R.id.rl_no_data_recommend);
        getRecycleViewType();
        //推荐列表初始化
        setRecycleViewType();

        //去开启定位
        tv_go_to_open_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's system details page, where the user can grant the location
                // permission that getAnchorInfo checks.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            }
        });

        setReFresh();
        homeNearFragmentAdapter = new HomeNearFragmentAdapter(listAnchorData, context);
        //点击每个图片
        homeNearFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listAnchorData, the list the adapter was built with. An own
                // user who is an anchor goes to the tapped user's profile; anyone else goes to the
                // video cover screen with the whole entry.
                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = listAnchorData.get(position);
                long anchorId = resultBean.getAnchorId();
                Log.e("position", "HomeNearFragment" + position);
                if (AppStatus.ownUserInfo.isAnchor()) {
                    UserPersonalInfoActivity.startActivity(context, resultBean.getUserId());
                } else {
                    NearVideoCoverActivity.starActivity(context, resultBean);
                }
            }
        });
        mRecyclerView.setAdapter(homeNearFragmentAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the manager from the view rather than the layoutManager field, which after
                // initView holds the recommendation grid's manager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                //可见的末尾的item
                int mLastChildPosition = layoutManager.findLastVisibleItemPosition();
                //recycler 的item的数量
                int itemTotalCount = layoutManager.getItemCount();
                // With no children laid out there is no last child, so the method stops before
                // reading its bottom.
                View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (lastChildView == null) { //null pointer exception !!
                    return;
                }

                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();
                DebugLog.i("loadmore", "mLastChildPosition:" + mLastChildPosition + ":" + (itemTotalCount - 6) + "requestStatus:" + requestStatus);
                //注意！！！ dy > 0 时才能向下滑动
                if (AppStatus.ownUserInfo.isAnchor()) {
                    // The threshold is 20 items from the end for the anchor layout of 60 per page
                    // and 6 from the end otherwise. Example: 40 loaded items in the one-column
                    // list give count 34, so seeing item 34 while scrolling down loads page 2; 60
                    // items in three columns give count 40.
                    count = itemTotalCount - 20;
                } else {
                    count = itemTotalCount - 6;
                }
                // count > 0 keeps a short list from loading on scroll; for example 5 items in the
                // one-column layout give count -1.
                if (mLastChildPosition >= count && count > 0) {
                    if (requestStatus == REQUESTEND && dy > 0) {
                        // Set before the call so the scroll events that keep arriving while the
                        // request runs don't ask for yet another page; dy > 0 limits loading to
                        // downward scrolls.
                        requestStatus = ISREQUESTING;
                        DebugLog.e("loadmore", "loadmore----自动加载更多");
                        DebugLog.e("loadmore", "loadmore 自动加载更多");
                        anchorPage++;
                        getAnchorInfo(false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView(LayoutInflater, ViewGroup); the AMap client
        // created by getLocation is released and the field cleared.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 设置列表
     */
    private void getRecycleViewType() {
        // Anchors get a three-column grid with 5dp top spacing and 60 items per page; everyone
        // else gets a single-column list with the default 20.
        if (AppStatus.ownUserInfo.isAnchor()) {
            setLayoutManagerThree();
            anchorPageSize = 60;
        } else {
            layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 1);
            layoutManager.setSpanCount(1);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化列表3个数
     */
    private void setLayoutManagerThree() {
        // Only builds the three-span manager into the field; getRecycleViewType installs it on
        // mRecyclerView.
        isOneOrTwo(3);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 5dp above it and no side spacing, whatever its column.
                outRect.set(0, Utility.dip2px(context, 5), 0, 0);
            }
        });
    }

    /**
     * 设置多列的时候瀑布流时候调用
     */
    private void isOneOrTwo(int part) {
        // Stores a vertical grid with part columns in the layoutManager field without installing
        // it on any view.
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), part);
        layoutManager.setSpanCount(part);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    private void setReFresh() {
        // Refresh restarts from page 1 and sets hasNext true so the early return in getAnchorInfo
        // can't block it; the old rows are cleared only when a 200 response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            anchorPage = 1;
            hasNext = true;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
            getAnchorInfo(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting, and the page is stepped back when
            // the request fails.
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getAnchorInfo(false);
        });
    }

    /**
     * isRefresh true replaces listAnchorData with the response, false appends to it. The request
     * is sent only once permission is granted and ChatApplication.ISLOCATION is true; otherwise
     * this call ends the spinners and posts OpenLccationEvent, or starts a location fix and
     * returns, leaving the reload to the PutUserLocationResp event.
     */
    public void getAnchorInfo(boolean isRefresh) {
        // Reached by pull-up after the last page; the toast and finishLoadMore end the pull-up
        // spinner without a request.
        if (!hasNext) {
            ToastUtil.showToast(R.string.refresh_nomoredata);
            refreshLayout.finishLoadMore();
            return;
        }
        // Marks a request as running so the scroll listener won't start another; only a 200
        // response or a failed load-more sets it back.
        requestStatus = ISREQUESTING;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without permission the location flag is cleared and the empty state is checked
                // with isLocationOpen true, so an empty list shows the no-location panel.
                ChatApplication.ISLOCATION = false;
                isLocationOpen = true;
                isAnchorInfoNoData();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                EventBus.getDefault().post(new OpenLccationEvent());
                return;
            } else if (ChatApplication.ISLOCATION == false) {
                // No request is sent and no spinner is ended here: mLocationListener ends the
                // refresh, and the list is reloaded when the location upload's reply event
                // arrives.
                getLocation();
                return;
            } else {
                requestParam = new RequestParam(HttpAPI.getUserLocationNearby());
                DebugLog.e(TAG, "isLocation");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // requestParam is a field; it is null here only if no call has yet reached the else branch
        // above, for example when the permission check threw.
        if (requestParam != null) {
            requestParam.put("pageNum", anchorPage); //查询的页码
            requestParam.put("pageSize", anchorPageSize); //每页长度 设定默认20条每页

            HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    DebugLog.e(TAG, "获取列表失败");
                    // A failed load-more steps the page back and lets auto-load try again.
                    if (!isRefresh && anchorPage > 1) {
                        anchorPage--;
                    }
                    if (!isRefresh) {
                        requestStatus = REQUESTEND;
                    }
                    homeNearFragmentAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData();
                }

                @Override
                public void onSuccess(RoomHotRankEntity respone) {
                    if (respone.getCode() == 200) {
                        requestStatus = REQUESTEND;
                        if (isRefresh) {
                            // Clearing waits for a 200 response, so a failed refresh keeps the old
                            // rows on screen.
                            listAnchorData.clear();
                        }
                        RoomHotRankEntity.DataBean data = respone.getData();
                        RoomHotRankEntity.DataBean.PageBean page = data.getPage();

                        if (page != null) {
                            List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data1 = page.getResult();
                            int size = listAnchorData.size();
                            if (data1 != null && data1.size() > 0) {
                                //有数据的时候
                                if (nodataSearch.getVisibility() == View.VISIBLE) {
                                    nodataSearch.setVisibility(View.GONE);
                                    rl_no_location.setVisibility(View.GONE);
                                    showRecommendList();
                                }
                                // Adds each result only if no row already in the list, including
                                // rows added earlier from this same page, has its userId. Example:
                                // the list holds users 5 and 7 and the page brings 7, 9 and 9, so
                                // only one 9 is added.
                                for (int i1 = 0; i1 < data1.size(); i1++) {
                                    RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = data1.get(i1);
                                    boolean isAdd = true;
                                    for (int j = 0; j < listAnchorData.size(); j++) {
                                        if (resultBean.getUserId() == listAnchorData.get(j).getUserId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    if (isAdd) {
                                        listAnchorData.add(resultBean);
                                    }
                                }
                                // Taken only from non-empty pages; NOMORE keeps the scroll
                                // listener from asking again.
                                hasNext = page.isHasNext();
                                if (!hasNext) {
                                    requestStatus = NOMORE;
                                }
                                isAnchorInfoNoData();
                            } else {
                                // An empty page after the first leaves the existing rows and
                                // hasNext unchanged.
                                if (anchorPage == 1 && listAnchorData.size() > 0) {
                                    listAnchorData.clear();
                                }
                                isAnchorInfoNoData();
                            }
                            homeNearFragmentAdapter.notifyDataSetChanged();
                            // Ends only the spinner that matches the kind of request.
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }

                        } else {
                            // A 200 without a page object ends both spinners and leaves the list
                            // and its empty state as they were.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A non-200 code leaves requestStatus at ISREQUESTING, so scroll loading
                        // stays off until a later success.
                        homeNearFragmentAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isAnchorInfoNoData();
                    }
                }
            });
        }

    }

    /**
     * Destroys any earlier client first so only the new one delivers fixes to mLocationListener;
     * the option comes from the LocationUtilGaoDe instance kept for the listener to read.
     */
    private void getLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption((locationUtil.getmLocationOption()));
        mLocationClient.startLocation();//开始定位
    }

    /**
     * Runs for each location result. A result of 0 from locationUtil.onSuccess leads to the upload
     * and a local copy of the coordinates; any other result only ends both spinners.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            locationUtil.setAmapLocation(amapLocation);
            int result = locationUtil.onSuccess();
            if (result == 0) {
                String city = amapLocation.getCity();//城市信息
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                // Sends the coordinates and place names for upload; the list itself is reloaded by
                // onEvent(PutUserLocationResp) when the reply arrives.
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, city, province, country);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
                // 延时5秒后结束刷新并重置定位状态
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ChatApplication.ISLOCATION = false;
                        isLocationOpen = false;
                        isAnchorInfoNoData();
                    }

                };
                handler.postDelayed(runnable, 5000);

            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    };

    /**
     * Acts only when the list is empty and viewNoData is hidden. isLocationOpen picks between the
     * no-location and no-people panels; either way the recommendation grid gets a transparent
     * background and a new recommendation request is sent on each such call.
     */
    private void isAnchorInfoNoData() {
        // 列表为空时显示无数据提示和推荐列表
        if (listAnchorData.size() == 0 && viewNoData.getVisibility() == View.GONE) {
            if (isLocationOpen) {
                nodataSearch.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.VISIBLE);
                ll_no_people.setVisibility(View.GONE);
            } else {
                nodataSearch.setVisibility(View.VISIBLE);
                rl_no_location.setVisibility(View.GONE);
                ll_no_people.setVisibility(View.VISIBLE);
            }
            rv_recommend.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            showRecommendList();
        }
    }

    /**
     * Fetches recommended users into the two-column rv_recommend with its own local RequestParam;
     * a failure, a non-200 code or an empty list hides the grid and shows rl_no_data_recommend
     * instead.
     */
    private void showRecommendList() {
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity respone) {
                if (respone != null && respone.getCode() == 200) {
                    List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        // The adapter is built once with the first data list. Later successes hand
                        // it the new list, and the click listener is replaced each time.
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        } else {
                            searchRecommendListAdapter.setNewData(data);
                        }
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                /*推荐主播*/
                                RecommendEntity.DataBean dataBean = data.get(position);
                                // position indexes data from the response that installed this
                                // listener, the same list the adapter was given.
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(context, userId);
                            }
                        });
                    } else {
                        rv_recommend.setVisibility(View.GONE);
                        rl_no_data_recommend.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (respone != null) {
                        // Shows the server message when a body came back with another code.
                        ToastUtil.showToast(respone.getMsg());
                    }
                    rv_recommend.setVisibility(View.GONE);
                    rl_no_data_recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                rv_recommend.setVisibility(View.GONE);
                rl_no_data_recommend.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setRecycleViewType() {
        // Two-column grid for the recommendations; it replaces the layoutManager field, which
        // getRecycleViewType had already installed on mRecyclerView.
        layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state); //通过layoutmanager的viewAdapterPosition属性获取列的位置
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int viewAdapterPosition = layoutParams.getViewAdapterPosition();
                // Even adapter positions fall in the left column and get 5dp left and top; odd
                // positions get marginLeft (3dp) left, 5dp top and 5dp right. So the gap between
                // columns is 3dp and each outer edge gets 5dp; position 3, for example, sits 3dp
                // right of position 2.
                if (viewAdapterPosition % 2 == 0) {
                    outRect.set(Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0, 0);
                } else if (viewAdapterPosition % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0);
                }

            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    @Override
    public void onLazyLoadData() {
        // Lets SmartRefreshLayout play the refresh and call the listener from setReFresh, which
        // loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroy. context is stored before initView()
        // because the list setup and the click handlers read it.
        EventBus.getDefault().register(this);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_home_near, container, false);
        initView();
        return rootView;
    }

    @Override
    public void initEvent() {

    }

    /**
     * 回到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 位置信息上传回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.PutUserLocationResp putUserLocationResp) {
        // A present err with a nonzero code counts as failure; a missing err or code 0 is success,
        // which sets ChatApplication.ISLOCATION so getAnchorInfo goes straight to the nearby
        // request for page 1.
        OTOMsgProto.PlainMsg err = putUserLocationResp.getErr();
        if (err != null && err.getCode() != 0) {
            //失败回调
            ChatApplication.ISLOCATION = false;
            // On failure only the refresh spinner ends and the empty state is checked; the flag
            // stays false, so the next getAnchorInfo call locates again.
            refreshLayout.finishRefresh();
            isAnchorInfoNoData();
            DebugLog.e(TAG, "位置信息上传socket失败");
        } else {
            ChatApplication.ISLOCATION = true;
            DebugLog.e(TAG, "位置信息上传socket成功");
            anchorPage = 1;
            getAnchorInfo(true);
        }
    }
}
