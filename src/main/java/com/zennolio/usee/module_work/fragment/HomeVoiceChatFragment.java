/*
 * Shows a two-column grid of voice-chat anchors, loaded page by page from the voice-chat endpoint.
 * The lazy-load hook calls autoRefresh on the refresh layout, whose refresh listener resets to
 * page 1 and calls getAnchorInfo(true). Pulling up, or scrolling near the end of the grid,
 * advances anchorPage and calls getAnchorInfo(false). requestStatus, hasNext and anchorPage are
 * shared by the scroll listener, the refresh listeners and the HTTP callbacks, and together decide
 * whether another page may be requested. Responses are merged into listAnchorData, the list the
 * adapter holds, so each change is followed by notifyDataSetChanged.
 */
package com.zennolio.usee.module_work.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.entity.ChatStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.GotoTopEvent;
import com.zennolio.usee.module_work.GsonEntity.RoomHotRankEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.HomeFollowFragmentAdapter;
import com.zennolio.usee.module_work.base.LazyLoadFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVoiceChatFragment extends LazyLoadFragment {

    private final String TAG = "HomeVoiceChatFragment";

    /**
     * Set from getContext() in initView before the grid decoration and the adapter use it.
     */
    private Context context;

    private View rootView;

    //刷新view
    private SmartRefreshLayout refreshLayout;

    //刷新view--头部
    private SimpleDraweeView loading;

    //加载view
    private SimpleDraweeView loadmore;

    //数据为空
    private View viewNoData;

    /**
     * Sent as pageSize with every request.
     */
    private static final int anchorPageSize = 20;

    /**
     * 1-based page number sent as pageNum; it is raised before a load-more request and lowered
     * again when that request fails, so the same page is asked for next time.
     */
    private int anchorPage = 1;

    private RequestParam requestParam;

    //数据展示容器--主播数据
    private HomeFollowFragmentAdapter homeFollowFragmentAdapter;

    //data数据
    private ArrayList<RoomHotRankEntity.DataBean.PageBean.ResultBean> listAnchorData = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private GridLayoutManager layoutManager;

    /**
     * Values stored in requestStatus; the scroll listener only starts a load while it equals
     * REQUESTEND.
     */
    private static final int ISREQUESTING = 0x0;    //已经请求。未返回
    private static final int REQUESTEND = 0x1;      //请求已经返回
    private static final int NOMORE = 0x2;          //没有更多数据


    /**
     * Left gap in dp given to right-column cells by the item decoration.
     */
    private int marginLeft = 3;

    /**
     * Starts at -1 before any request; getAnchorInfo sets it to ISREQUESTING and the callbacks can
     * move it to REQUESTEND or NOMORE.
     */
    private int requestStatus = -1;
    /**
     * Taken from the page's hasNext flag after each non-empty page; while false, getAnchorInfo
     * shows a toast and sends nothing, until pull-to-refresh sets it back to true.
     */
    private boolean hasNext = true;


    public static HomeVoiceChatFragment newInstance() {
        HomeVoiceChatFragment fragment = new HomeVoiceChatFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered in onDestroy, so GotoTopEvent reaches onEvent while the
        // fragment exists.
        EventBus.getDefault().register(this);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_home_recommendation, container, false);
        // Must run after context and rootView are set, because it looks up views in rootView and
        // the decoration reads context.
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initEvent() {

    }

    private void initView() {
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loading = rootView.findViewById(R.id.refresh_loading);
        loadmore = rootView.findViewById(R.id.loadmore_img);
        viewNoData = rootView.findViewById(R.id.rl_no_data);

        // The layout manager and item decoration are installed before the adapter is attached.
        getRecycleViewType();
        setReFresh();
        homeFollowFragmentAdapter = new HomeFollowFragmentAdapter(listAnchorData, context);

        homeFollowFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes listAnchorData directly, since that is the list the
                // adapter shows.
                RoomHotRankEntity.DataBean.PageBean.ResultBean listBean = listAnchorData.get(position);
                //主播Id
                long anchorId = listBean.getAnchorId();
                Log.e("position", TAG + position);
                UserPersonalInfoActivity.startActivityFromVoiceChat(context, anchorId, ChatStatus.voiceChat,listBean.getMainUserId());
            }
        });

        mRecyclerView.setAdapter(homeFollowFragmentAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int mLastChildPosition = layoutManager.findLastVisibleItemPosition();

                int  itemTotalCount = layoutManager.getItemCount();
                View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);

                if (lastChildView == null) {
                    return;
                }


                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();


                DebugLog.i("devlog","mLastChildPosition:"+mLastChildPosition+":"+(itemTotalCount - 6) + "requestStatus:"+requestStatus);
                // Triggers when the last visible item is within six of the end; with 40 items,
                // position 34 or later qualifies.
                if (mLastChildPosition >= itemTotalCount - 6) {
                    //到达底部
                    if (requestStatus == 1 && dy > 0) {

                        requestStatus = 0;
                        DebugLog.e("devlog", "devlog----自动加载更多");

                        DebugLog.e("devlog", "devlog 自动加载更多");
                        anchorPage++;
                        getAnchorInfo(false);


                    }
                }

            }


        });
    }

    private void getRecycleViewType() {
        // A span count of 2 gives the two-column grid that the decoration's even/odd rule assumes.
        isOneOrTwo(2);
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();

                // Even adapter positions form the left column and get only a 5dp top gap; odd
                // positions also get marginLeft dp on the left, so position 3 gets a 3dp left and
                // a 5dp top offset.
                if (position % 2 == 0) {
                    outRect.set(0, Utility.dip2px(context, 5), 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(Utility.dip2px(context, marginLeft), Utility.dip2px(context, 5), 0, 0);
                }

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void isOneOrTwo(int pram) {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(),pram);
        layoutManager.setSpanCount(pram);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    private void setReFresh() {
        // Pull-to-refresh starts over at page 1 and re-enables paging before fetching; the
        // existing list is cleared only when the response succeeds.
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            //下拉刷新
            anchorPage = 1;

            hasNext = true;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
            getAnchorInfo(true);

        });
        // Advances the page before fetching; getAnchorInfo rolls this back if the request fails.
        refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            //上拉加载
            anchorPage++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getAnchorInfo(false);

        });
    }

    /**
     * isRefresh 是否是刷新
     */
    public void getAnchorInfo(boolean isRefresh) {

        // Also closes the load-more indicator, which the load-more listener opened before calling
        // here.
        if (!hasNext) {
            ToastUtil.showToast(R.string.refresh_nomoredata);
            refreshLayout.finishLoadMore();
            return;
        }

        // Marks a request as in flight so the scroll listener does not start another one.
        requestStatus = 0;

        requestParam = new RequestParam(HttpAPI.getVoiceChat());

        if (requestParam != null) {
            requestParam.put("pageNum", anchorPage);
            requestParam.put("pageSize", anchorPageSize);

            HttpSender.enqueueGet(requestParam, new JsonCallback<RoomHotRankEntity>() {


                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    DebugLog.e(TAG, "获取列表失败");
                    // A failed load-more rolls back the page number and reopens auto-loading.
                    if (!isRefresh) {
                        anchorPage--;
                        requestStatus = REQUESTEND;
                    }
                    homeFollowFragmentAdapter.notifyDataSetChanged();
                    // Both indicators are closed because either kind of request may have opened
                    // one.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isAnchorInfoNoData(isRefresh);
                }

                @Override
                public void onSuccess(RoomHotRankEntity respone) {
                    if (respone.getCode() == 200) {
                        requestStatus = REQUESTEND;
                        if (isRefresh) {
                            // A refresh replaces the list, so old anchors are dropped before the
                            // new page is merged.
                            listAnchorData.clear();
                        }
                        RoomHotRankEntity.DataBean data = respone.getData();
                        RoomHotRankEntity.DataBean.PageBean page = data.getPage();
                        if (page != null) {
                            List<RoomHotRankEntity.DataBean.PageBean.ResultBean> listBeans = page.getResult();
                            int oldLength = listAnchorData.size();
                            if (listBeans != null && listBeans.size() > 0) {
                                viewNoData.setVisibility(View.GONE);
                                for (int i = 0; i < listBeans.size(); i++) {
                                    RoomHotRankEntity.DataBean.PageBean.ResultBean listBean = listBeans.get(i);
                                    boolean isAdd = true;
                                    //跳过已存在的主播
                                    for (int j = 0; j < listAnchorData.size(); j++) {
                                        RoomHotRankEntity.DataBean.PageBean.ResultBean temp = listAnchorData.get(j);
                                        if (listBean.getAnchorId() == temp.getAnchorId()) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                    if (isAdd) {
                                        listAnchorData.add(listBean);
                                    }
                                }
                                // hasNext is only updated when the page has results.
                                hasNext = page.isHasNext();
                                if (!hasNext) {
                                    requestStatus = NOMORE;
                                }

                                isAnchorInfoNoData(isRefresh);
                            } else {
                                // An empty first page clears the list so that stale anchors are
                                // not shown.
                                if (anchorPage == 1) {
                                    if (listAnchorData.size() > 0) {
                                        listAnchorData.clear();
                                    }

                                }
                                isAnchorInfoNoData(isRefresh);
                            }

                            homeFollowFragmentAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // With no page object, the indicators are closed but the list and the
                            // adapter are left unchanged.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A non-200 code rolls back a load-more's page number, the same way a
                        // failure does.
                        if (!isRefresh) {
                            anchorPage--;
                        }
                        homeFollowFragmentAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        isAnchorInfoNoData(isRefresh);
                    }

                }
            });
        }
    }

    /**
     * Shows the empty-state view only for a refresh that left the list empty; it never hides the
     * view, which onSuccess does when a page brings results.
     */
    private void isAnchorInfoNoData(boolean isRefresh) {
        if (listAnchorData.size() == 0) {
            if (isRefresh) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the main thread, so it can scroll the RecyclerView directly; the null check covers
     * events that arrive before initView has found the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoTopEvent gotoTopEvent) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onLazyLoadData() {
        // Starts the first load through the refresh listener, so the first page takes the same
        // path as a pull-to-refresh.
        refreshLayout.autoRefresh();

    }
}
