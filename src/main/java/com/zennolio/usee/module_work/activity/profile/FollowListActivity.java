/*
 * Lists the users the signed-in user follows, paged with pull-to-refresh and load-more, and lets
 * each row be unfollowed. getAttention sends a paged GET, and doCheckData rebuilds the list on
 * refresh or appends a page on load-more. pageNum is shared by these paths and is rolled back when
 * a load-more page fails. An empty first page triggers a request for recommended users, shown in a
 * two-column grid. A successful unfollow posts a DynamicDeleteEvent on the default EventBus and
 * hands the row to the adapter's removal call.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.DynamicDeleteEvent;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.FollowEntty;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.FollowAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowListActivity extends BranchBaseActivity {
    private RelativeLayout notFansLlt;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private SimpleDraweeView refreshLoading;
    private LinearLayout nodataSearch;
    private TextView tv_no_data;
    /**
     * Rows shown: swapped for the response list on refresh and extended in place on load-more.
     */
    private List<FollowEntty.DataBean.PageBean.ResultBean> dataList = new ArrayList<>();
    /**
     * 1-based page number of the latest request; set to 1 on refresh, raised before each
     * load-more, and lowered again if that page is not delivered.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every list request.
     */
    private static final int pageSize = 20;
    private FollowAdapter adapter;
    private SimpleDraweeView loadMoreLoading;
    /**
     * Holds the newest load-more page until it is merged into dataList.
     */
    private List<FollowEntty.DataBean.PageBean.ResultBean> tmpDataList = new ArrayList<>();
    private RecyclerView rv_recommend;
    private SearchRecommendListAdapter searchRecommendListAdapter;
    private LinearLayout rl_no_data_recommend;
    private GridLayoutManager layoutManager;

    /**
     * Opens this screen; no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FollowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fans screen layout, so the same view ids are looked up in initView.
        setContentView(R.layout.activity_my_attention);
        // Must run before the first request, because the callbacks and listeners use the views it
        // finds.
        initView();
        getAttention(true);
        doRefesh();
        doLoadMore();
    }

    private void initView() {
        setTitle(R.string.following, false, true);
        notFansLlt = (RelativeLayout) findViewById(R.id.not_fans_llt);
        refreshLoading = (SimpleDraweeView) findViewById(R.id.refresh_loading);
        recyclerview = (RecyclerView) findViewById(R.id.fans_recy);
        loadMoreLoading = (SimpleDraweeView) findViewById(R.id.loadmore_loading);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rv_recommend = (RecyclerView) findViewById(R.id.rv_recommend);
        nodataSearch = (LinearLayout) findViewById(R.id.nodata_search);
        rl_no_data_recommend = (LinearLayout) findViewById(R.id.rl_no_data_recommend);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        // The recommendation grid is configured here, before the first request is sent.
        setRecycleViewType();
    }

    /**
     * Two-column vertical grid for recommended users.
     */
    private void setRecycleViewType() {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Drops existing child attach listeners before adding the spacing decoration.
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                int verticalDistance = Utility.dip2px(FollowListActivity.this, 5);
                int horizontalDistance = Utility.dip2px(FollowListActivity.this, 3);
                // Left-column items (even positions) get 5dp left and top with no right gap;
                // right-column items (odd positions) get 3dp left and 5dp top and right. For
                // example, position 4 gives 4 % 2 == 0, so it gets the left-column insets. A
                // position of -1 gives a remainder of -1, so neither branch runs.
                if (position % 2 == 0) {
                    outRect.set(verticalDistance, verticalDistance, 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(horizontalDistance, verticalDistance, verticalDistance, 0);
                }
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }


    /**
     * Refresh always goes back to page 1 and replaces the list.
     */
    private void doRefesh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Shows the refresh header's loading animation while page 1 is fetched.
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, refreshLoading, 1);
                getAttention(true);
            }
        });
    }

    private void doLoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the server gets the next page;
                // finishAttentionRequest undoes this if the page does not arrive.
                pageNum++;
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, loadMoreLoading, 1);
                getAttention(false);
            }
        });
    }

    /**
     * Fetches page pageNum; isRefesh decides in the callbacks whether rows are replaced or
     * appended and which spinner to finish.
     */
    private void getAttention(final boolean isRefesh) {
        RequestParam param = new RequestParam(HttpAPI.getAttention());
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        HttpSender.enqueueGet(param, new JsonCallback<FollowEntty>() {

            @Override
            public void onSuccess(FollowEntty respone) {
                // Nothing is touched once the activity is finishing, since the reply can arrive
                // after the user has left the screen.
                if (FollowListActivity.this.isFinishing()) {
                    return;
                }
                // Only code 200 is treated as data. Other codes end the spinner without any toast,
                // and the list stays as it was.
                if (respone.getCode() == 200) {
                    doCheckData(respone, isRefesh);
                } else {
                    finishAttentionRequest(isRefesh);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                finishAttentionRequest(isRefesh);
            }
        });
    }

    /**
     * Closes the spinner for an unsuccessful request. For example, if pageNum went from 3 to 4 for
     * load-more and the call fails, it returns to 3, so the next pull requests page 4 again.
     */
    private void finishAttentionRequest(boolean isRefesh) {
        if (isRefesh) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 推荐用户
     */
    private void showRecommendList() {
        // Called only when a refresh comes back empty. It shows the grid of recommendations or,
        // when there are none or the code is not 200, the no-recommendation view.
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {

            @Override
            public void onSuccess(RecommendEntity respone) {
                if (FollowListActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    final List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        // One adapter is kept for the grid and given new data on later empty
                        // refreshes.
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(FollowListActivity.this, data);
                        } else {
                            searchRecommendListAdapter.setNewData(data);
                        }
                        rv_recommend.setAdapter(searchRecommendListAdapter);
                        // The tapped position is read from this response's list, which is the list
                        // just given to the adapter.
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RecommendEntity.DataBean dataBean = data.get(position);
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(FollowListActivity.this, userId);
                            }
                        });
                    } else {
                        rv_recommend.setVisibility(View.GONE);
                        rl_no_data_recommend.setVisibility(View.VISIBLE);

                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    rv_recommend.setVisibility(View.GONE);
                    rl_no_data_recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 请求成功后刷新数据
     */
    private void doCheckData(FollowEntty respone, boolean isRefesh) {
        // Refresh replaces the rows; the else branch appends one page to them.
        if (isRefesh == true) {
            // Clears the previous list object, then points the field at the list from the
            // response.
            dataList.clear();
            dataList = respone.getData().getPage().getResult();
            // A missing result is treated as an empty list, so later size checks and the adapter
            // get a non-null list.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            if (dataList == null || dataList.size() == 0) {
                nodataSearch.setVisibility(View.VISIBLE);
                // An empty first page shows the no-data view and requests recommended users.
                showRecommendList();
            } else {
                nodataSearch.setVisibility(View.GONE);
            }
            // Every refresh creates a new layout manager and adapter over the new rows.
            recyclerview.setLayoutManager(new LinearLayoutManager(FollowListActivity.this));
            adapter = new FollowAdapter(dataList);
            recyclerview.setAdapter(adapter);
            refreshLayout.finishRefresh();

        } else {
            // This path needs the adapter created by an earlier successful refresh.
            tmpDataList.clear();
            tmpDataList = respone.getData().getPage().getResult();
            if (tmpDataList == null) {
                tmpDataList = new ArrayList<>();
            }
            // Adds the page to the shown rows and passes the full list back to the adapter.
            dataList.addAll(tmpDataList);
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
        // Re-registered after each page so the current adapter always has the listener.
        adapter.setOnCancelFollowListener(new FollowAdapter.onCancelFollowListener() {
            /**
             * 取消关注
             */
            @Override
            public void onCancelFollow(FollowEntty.DataBean.PageBean.ResultBean item) {
                doAttentionOff(item);
            }

            @Override
            public void onItemClick(FollowEntty.DataBean.PageBean.ResultBean item) {
                if (item.getId() == AppStatus.ownUserInfo.getUserId()) {
                }
                // Opens the profile of the followed user by id.
                UserPersonalInfoActivity.startActivity(FollowListActivity.this, item.getId());
            }
        });
    }

    /**
     * 取消关注
     */
    private void doAttentionOff(final FollowEntty.DataBean.PageBean.ResultBean item) {
        RequestParam param = new RequestParam(HttpAPI.doAttentionOff());
        // The followed user's id is sent as the user to unfollow.
        param.put("userId", item.getId());
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (FollowListActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // Other subscribers get the unfollowed user's id through the default EventBus.
                    // The row is then passed to the adapter's removal call, with no status flag
                    // set as on the fans screen.
                    EventBus.getDefault().post(new DynamicDeleteEvent(item.getId()));
                    adapter.notifyItemRemoved(item);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
}
