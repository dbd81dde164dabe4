/*
 * Shows a two-column grid of followed anchors that is paged from the server, plus a second grid of
 * recommended anchors that appears when the followed list is empty. Loading starts lazily through
 * autoRefresh. The refresh listener, the load-more listener and a scroll listener that fetches
 * ahead all go through getAnchorInfo. That method and its callback coordinate through the shared
 * fields anchorPage, hasNext and requestStatus. When the resulting list is empty,
 * isAnchorInfoNoData shows the no-follow panel and showRecommendList fills the recommendation
 * grid. The fragment registers with EventBus when its view is built and unregisters when the view
 * is destroyed; events can scroll the grid to the top or force a refresh.
 */
package com.zennolio.usee.module_work.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.AttentionEvent;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.HomeFollowFragmentAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFollowFragment extends LazyLoadFragment {
    private static final String TAG = "HomeFollowFragment";

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout refreshLayout; //智能刷新控件
    //刷新加载动画
    private SimpleDraweeView loading;
    private SimpleDraweeView loadmore;

    private RecyclerView rv_recommend;
    private RelativeLayout rl_no_follow;

    private LinearLayout nodataSearch;  // 无数据
    private LinearLayout rl_no_data_recommend;

    private View rootView;

    private HomeFollowFragmentAdapter homeFollowFragmentAdapter;
    private Context context;

    private RecyclerViewNoBugGridLayoutManager layoutManager;

    /**
     * One-based page number sent as pageNum. A refresh resets it to 1. A load-more adds one before
     * the request, and a failed load-more subtracts it back so that a retry asks for the same
     * page.
     */
    private int anchorPage = 1;
    private static final int anchorPageSize = 20;
    /**
     * Backing list shared with homeFollowFragmentAdapter, which is built on this same instance. It
     * is only mutated in place, so notifyDataSetChanged is enough to redraw. Entries are kept
     * unique by anchor id.
     */
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();
    /**
     * Left inset in dp for odd (right-column) positions in both grids.
     */
    private int marginLeft = 3;
    private SearchRecommendListAdapter searchRecommendListAdapter;

    private static final int ISREQUESTING = 0;
    private static final int REQUESTEND = 1;
    private static final int NOMORE = 2;
    /**
     * Starts at -1 rather than any named state, so the scroll listener cannot start a load until a
     * response has set REQUESTEND. ISREQUESTING blocks repeat triggers while a request is in
     * flight, and NOMORE blocks them for good until a refresh succeeds.
     */
    private int requestStatus = -1;
    /**
     * Taken from the last successful page. When false, getAnchorInfo refuses to request; only the
     * refresh listener sets it back to true.
     */
    private boolean hasNext = true;
    private RequestParam requestParam;

    public static HomeFollowFragment newInstance() {
        HomeFollowFragment fragment = new HomeFollowFragment();
        return fragment;
    }

    @Override
    public void onLazyLoadData() {
        // autoRefresh fires the refresh listener from setReFresh, so the first load is a refresh
        // of page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_follow_home, container, false);
        // getRecycleViewType and setRecycleViewType each call isOneOrTwo, which replaces the
        // layoutManager field. The two RecyclerViews therefore get separate manager instances,
        // which matters because one RecyclerView layout manager cannot serve two lists.
        initView();
        return rootView;
    }

    private void initView() {
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loading = rootView.findViewById(R.id.refresh_loading);
        loadmore = rootView.findViewById(R.id.loadmore_img);
        rv_recommend = rootView.findViewById(R.id.rv_recommend);
        nodataSearch = rootView.findViewById(R.id.nodata_search);
        rl_no_follow = rootView.findViewById(R.id.rl_no_follow);
        rl_no_data_recommend = rootView.findViewById(R.id.rl_no_data_recommend);
        getRecycleViewType();
        setRecycleViewType();
        setReFresh();
        homeFollowFragmentAdapter = new HomeFollowFragmentAdapter(listAnchorData, context);
        homeFollowFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listAnchorData directly, because the adapter was built on
                // this same list.
                RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = listAnchorData.get(position);
                long id = resultBean.getAnchorId();
                UserPersonalInfoActivity.startActivity(context, id);
            }
        });
        mRecyclerView.setAdapter(homeFollowFragmentAdapter);
        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The cast relies on the grid manager installed in getRecycleViewType.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // 确定当前状态
                // 获取末尾的item坐标
                int mLastChildPosition = layoutManager.findLastVisibleItemPosition();
                //获取已加载的所有item
                int itemTotalCount = layoutManager.getItemCount();
                //获取最后一个视图
                View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);

                // 查看是否处在底部
                if (lastChildView == null) {
                    // There is no child when nothing is laid out, such as for an empty list.
                    return;
                }
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();//recyclerView通常是填充屏幕的
                // Prefetch rule: for example, with 20 items loaded, reaching last visible position
                // 14 (20 - 6) while scrolling down (dy > 0) loads the next page before the end is
                // reached.
                DebugLog.i("zkzszd", "mLastChildPosition:" + mLastChildPosition + ":" + (itemTotalCount - 6) + "requestStatus:" + requestStatus);
                //判断是否到达底部
                if (mLastChildPosition >= itemTotalCount - 6 && requestStatus == REQUESTEND && dy > 0) {
                    // 正在请求
                    requestStatus = ISREQUESTING;
                    // 发送请求
                    DebugLog.e("zkzszd", "zkzszd----自动加载更多");
                    DebugLog.e("zkzszd", "zkzszd" + " 自动加载更多");
                    // The page is advanced before the request; getAnchorInfo's callbacks roll it
                    // back if this non-refresh load fails.
                    anchorPage++;
                    getAnchorInfo(false);
                }
            }
        });
    }


    /**
     * 动态设置列表显示模式
     */
    private void getRecycleViewType() {
        isOneOrTwo(2);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                // With two spans, even adapter positions sit in the left column and get only a 5dp
                // top gap. Odd positions get a marginLeft gap as well; for example, position 3
                // gets 3dp left and 5dp top. A position of -1 (no adapter position) gives -1 for %
                // 2 in Java, so neither branch sets an offset.
                if (position % 2 == 0) {
                    outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void isOneOrTwo(int spanCount) {
        // Builds a new two-span vertical grid each call and replaces the field.
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanCount(spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * 设置刷新
     */
    private void setReFresh() {
        refreshLayout.setOnRefreshListener((final RefreshLayout refreshLayout) -> {
            // Resetting hasNext lets the guard in getAnchorInfo pass again after the list had
            // reached its end.
            anchorPage = 1;
            hasNext = true;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
            getAnchorInfo(true);
        });
        refreshLayout.setOnLoadMoreListener((final RefreshLayout refreshLayout) -> {
            // The next page number is fixed before the request; failure paths undo this.
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getAnchorInfo(false);
        });
    }

    /**
     * 设置recycleView控件类型
     */
    private void setRecycleViewType() {
        isOneOrTwo(2);
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                if (position % 2 == 0) {
                    // The recommendation grid also pads the left edge of even items and the right
                    // edge of odd items by 5dp, so its cards are inset on both sides.
                    outRect.set(Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), Utility.dip2px(context, 5), 0);
                }
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    /**
     * 获取主播信息
     */
    public void getAnchorInfo(boolean isRefresh) {
        if (!hasNext) {
            // The list is already complete, so this only closes the load-more footer and tells the
            // user.
            ToastUtil.showToast(R.string.refresh_nomoredata);
            refreshLayout.finishLoadMore();
            return;
        }
        // Set before sending, so the scroll listener cannot start a second request meanwhile.
        requestStatus = ISREQUESTING;
        requestParam = new RequestParam(HttpAPI.getRoomFollowRank());
        if (requestParam != null) {
            requestParam.put("pageNum", anchorPage);
            requestParam.put("pageSize", anchorPageSize);
            HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {
                @Override
                public void onSuccess(RoomHotRankEntity respone) {
                    // Only code 200 counts as success; any other code follows the same rollback
                    // path as a network failure.
                    if (respone.getCode() == 200) {
                        requestStatus = REQUESTEND;
                        if (isRefresh) {
                            // Clearing waits until a good response arrives, so old items stay
                            // visible if a refresh fails.
                            listAnchorData.clear();
                        }
                        RoomHotRankEntity.DataBean data = respone.getData();
                        RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                        if (page != null) {
                            List<RoomHotRankEntity.DataBean.PageBean.ResultBean> data1 = page.getResult();
                            int size = listAnchorData.size();
                            if (data1 != null && data1.size() > 0) {
                                // Items arrived while the empty state was showing, so the panels
                                // are hidden. The recommendation list is also fetched again here.
                                if (nodataSearch.getVisibility() == View.VISIBLE) {
                                    nodataSearch.setVisibility(View.GONE);
                                    rl_no_follow.setVisibility(View.GONE);
                                    showRecommendList();
                                }
                                // Each new item is added only if no loaded item has the same
                                // anchor id. For example, an anchor that shifts from page 1 to
                                // page 2 between requests appears once. The linear scan makes this
                                // cost page size times list size.
                                for (int i1 = 0; i1 < data1.size(); i1++) {
                                    RoomHotRankEntity.DataBean.PageBean.ResultBean resultBean = data1.get(i1);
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
                                hasNext = page.isHasNext();
                                if (!hasNext) {
                                    // NOMORE keeps the scroll listener from firing; the load-more
                                    // listener is then stopped by the hasNext guard.
                                    requestStatus = NOMORE;
                                }
                                isAnchorInfoNoData(isRefresh);
                            } else {
                                // An empty first page means nothing is followed any more, so stale
                                // items are dropped before the empty-state check.
                                if (anchorPage == 1 && listAnchorData.size() > 0) {
                                    listAnchorData.clear();
                                }
                                isAnchorInfoNoData(isRefresh);
                            }
                            homeFollowFragmentAdapter.notifyDataSetChanged();
                            // Closes whichever indicator started this request.
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        if (!isRefresh) {
                            // Only a load-more moved the page forward, so only it is rolled back.
                            // Resetting REQUESTEND re-arms the scroll trigger for a retry.
                            anchorPage--;
                            requestStatus = REQUESTEND;
                        }
                        homeFollowFragmentAdapter.notifyDataSetChanged();
                        // Both indicators are closed because this path does not track which one is
                        // active.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isAnchorInfoNoData(isRefresh);
                    }
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    DebugLog.e(TAG, "获取列表失败");
                    if (!isRefresh) {
                        // Same rollback as for a non-200 code, so a failed page is requested again
                        // on the next load.
                        anchorPage--;
                        requestStatus = REQUESTEND;
                    }
                    homeFollowFragmentAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData(isRefresh);
                }
            });
        }


    }

    /**
     * 主播信息无数据时
     *
     * @param isRefresh
     */
    private void isAnchorInfoNoData(boolean isRefresh) {
        // Only an empty list switches to the no-follow panel with recommendations; a partly loaded
        // list is left as it is.
        if (listAnchorData.size() == 0) {
            nodataSearch.setVisibility(View.VISIBLE);
            rl_no_follow.setVisibility(View.VISIBLE);
            rv_recommend.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
            showRecommendList();
        }
    }

    private void showRecommendList() {
        // This local variable shadows the field, so a recommendation request never replaces the
        // field's parameters for the anchor list.
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity respone) {
                if (respone != null && respone.getCode() == 200) {
                    List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        // The adapter is created and attached only once; later responses hand
                        // it the new list.
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(context, data);
                            rv_recommend.setAdapter(searchRecommendListAdapter);
                        } else {
                            searchRecommendListAdapter.setNewData(data);
                        }
                        // The listener is set again on each response so that it captures this
                        // response's data list, which position then indexes.
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RecommendEntity.DataBean dataBean = data.get(position);
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(context, userId);
                            }
                        });
                    } else {
                        rv_recommend.setVisibility(View.GONE);
                        rl_no_data_recommend.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null response skips the message but still shows the no-recommendation
                    // panel.
                    if (respone != null) {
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

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initEvent() {

    }

    /**
     * 回到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        // mRecyclerView is assigned in initView only after registration, so an early event could
        // find it null.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 主播关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent attentionEvent) {
        // A follow change reloads the whole list from page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }


}
