/*
 * Shows the signed-in user's fans as a paged list, with pull-to-refresh and load-more, and lets
 * each row follow or unfollow that fan. getFans sends a paged GET and doCheckData either rebuilds
 * the list (refresh) or appends a page (load more). The pageNum field is shared by the refresh,
 * load-more and failure paths, so a failed load-more rolls it back. When a refresh returns no
 * fans, a second request fills a two-column grid of recommended users. Follow and unfollow
 * requests flip the row's reciprocal status locally once the server answers with code 200.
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
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.FansEntity;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.FansAdapter;
import com.zennolio.usee.module_work.adapter.SearchRecommendListAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BranchBaseActivity {
    private RelativeLayout notFansLlt;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private SimpleDraweeView refreshLoading;
    private LinearLayout nodataSearch;
    private TextView tv_no_data;
    /**
     * Rows currently shown: replaced by the response list on refresh and grown in place on each
     * load-more.
     */
    private List<FansEntity.DataBean.PageBean.ResultBean> dataList = new ArrayList<>();
    /**
     * 1-based page last requested; refresh resets it to 1, load-more raises it before sending, and
     * finishFansRequest lowers it again when that page fails.
     */
    private int pageNum = 1;
    /**
     * Items asked for per page, sent as the pageSize query value.
     */
    private static final int pageSize = 20;
    private FansAdapter adapter;
    private SimpleDraweeView loadMoreLoading;
    /**
     * Holds only the newest load-more page until it is appended to dataList.
     */
    private List<FansEntity.DataBean.PageBean.ResultBean> tmpDataList = new ArrayList<>();
    private RecyclerView rv_recommend;
    private SearchRecommendListAdapter searchRecommendListAdapter;
    private LinearLayout rl_no_data_recommend;
    private GridLayoutManager layoutManager;

    /**
     * Entry point for other screens; the activity needs no extras.
     */
    public static void startMyFansActivity(Context context) {
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the following-list screen, so the title and no-data text are
        // set in code.
        setContentView(R.layout.activity_my_attention);
        // Must run first, because every later step reads the views looked up here.
        initView();
        getFans(true);
        doRefesh();
        doLoadMore();
        setRecycleViewType();

    }

    /**
     * Sets up the recommended-users grid with two columns laid out top to bottom.
     */
    private void setRecycleViewType() {
        layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Removes any attach listeners already on the view before the spacing decoration is added.
        rv_recommend.clearOnChildAttachStateChangeListeners();
        rv_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                int verticalDistance = Utility.dip2px(FansActivity.this, 5);
                int horizontalDistance = Utility.dip2px(FansActivity.this, 3);
                // Even positions (left column) get 5dp on the left and top and no right gap; odd
                // positions get 3dp left, 5dp top and 5dp right. For example, position 3 has 3 % 2
                // == 1, so it gets the right-column insets. NO_POSITION (-1) gives -1 % 2 == -1 in
                // Java, matches neither branch and keeps the offsets left by super.
                if (position % 2 == 0) {
                    outRect.set(verticalDistance, verticalDistance, 0, 0);
                } else if (position % 2 == 1) {
                    outRect.set(horizontalDistance, verticalDistance, verticalDistance, 0);
                }
            }
        });
        rv_recommend.setLayoutManager(layoutManager);
    }

    private void initView() {
        setTitle(R.string.Fans, false, true);
        notFansLlt = (RelativeLayout) findViewById(R.id.not_fans_llt);
        recyclerview = (RecyclerView) findViewById(R.id.fans_recy);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLoading = (SimpleDraweeView) findViewById(R.id.refresh_loading);
        loadMoreLoading = (SimpleDraweeView) findViewById(R.id.loadmore_loading);
        rv_recommend = (RecyclerView) findViewById(R.id.rv_recommend);
        nodataSearch = (LinearLayout) findViewById(R.id.nodata_search);
        rl_no_data_recommend = (LinearLayout) findViewById(R.id.rl_no_data_recommend);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

    }

    /**
     * Pull-to-refresh always restarts from page 1 and rebuilds the whole list.
     */
    private void doRefesh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Starts the loading animation on the refresh header before the request is sent.
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, refreshLoading, 1);
                getFans(true);
            }
        });
    }

    private void doLoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page before the request; a failed or rejected page is rolled back in
                // finishFansRequest.
                pageNum++;
                FrescoUtil.loadUrlAutoPalyLoopCount("res:///" + R.drawable.refresh_loading, loadMoreLoading, 1);
                getFans(false);
            }
        });
    }

    /**
     * Requests the current pageNum page. isRefesh is carried through to the callbacks so they know
     * whether to replace or append and which spinner to stop.
     */
    private void getFans(final boolean isRefesh) {
        RequestParam param = new RequestParam(HttpAPI.getFans());
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        HttpSender.enqueueGet(param, new JsonCallback<FansEntity>() {

            @Override
            public void onSuccess(FansEntity respone) {
                // Skips all view updates once the activity is closing, because the response can
                // arrive after the user has left.
                if (FansActivity.this.isFinishing()) {
                    return;
                }
                // Only code 200 counts as success. Any other code shows the server message and
                // ends the spinner with no change to the list.
                if (respone.getCode() == 200) {
                    doCheckData(respone, isRefesh);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    finishFansRequest(isRefesh);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                finishFansRequest(isRefesh);
            }
        });
    }

    /**
     * Ends the spinner for a request that produced no data. For example, with pages 1 and 2
     * loaded, pageNum is 2; load-more sets it to 3, and on failure it returns to 2, so the next
     * pull asks for page 3 again.
     */
    private void finishFansRequest(boolean isRefesh) {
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
        // Sent only when a refresh finds no fans; it fills the grid or, if the grid is empty or
        // the request is rejected, shows the no-recommendation view.
        RequestParam requestParam = new RequestParam(HttpAPI.getRecommendList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RecommendEntity>() {

            @Override
            public void onSuccess(RecommendEntity respone) {
                if (FansActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    final List<RecommendEntity.DataBean> data = respone.getData();
                    if (data != null && data.size() > 0) {
                        rv_recommend.setVisibility(View.VISIBLE);
                        rl_no_data_recommend.setVisibility(View.GONE);
                        // The adapter is made once and reused with new data on later empty
                        // refreshes.
                        if (searchRecommendListAdapter == null) {
                            searchRecommendListAdapter = new SearchRecommendListAdapter(FansActivity.this, data);
                        } else {
                            searchRecommendListAdapter.setNewData(data);
                        }
                        rv_recommend.setAdapter(searchRecommendListAdapter);
                        // The listener closes over this response's list, so a tapped position is
                        // looked up in the same data the adapter was just given.
                        searchRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RecommendEntity.DataBean dataBean = data.get(position);
                                int userId = dataBean.getAnchorId();
                                UserPersonalInfoActivity.startActivity(FansActivity.this, userId);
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
    private void doCheckData(FansEntity respone, boolean isRefesh) {
        // The refresh path replaces the list outright; the load-more path appends to it.
        if (isRefesh == true) {
            // Empties the old list object before the field is pointed at the list from the
            // response.
            dataList.clear();
            dataList = respone.getData().getPage().getResult();
            // A missing result becomes an empty list, so the size check and the adapter never see
            // null.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            if (dataList == null || dataList.size() == 0) {
                nodataSearch.setVisibility(View.VISIBLE);
                tv_no_data.setText(getResources().getString(R.string.no_fans));
                // An empty first page shows the "no fans" message and asks for recommendations in
                // their place.
                showRecommendList();
            } else {
                nodataSearch.setVisibility(View.GONE);
            }
            // Each refresh installs a new layout manager and a new adapter over the new list.
            recyclerview.setLayoutManager(new LinearLayoutManager(FansActivity.this));
            adapter = new FansAdapter(dataList);
            recyclerview.setAdapter(adapter);
            refreshLayout.finishRefresh();

        } else {
            // Load-more relies on the adapter created by an earlier successful refresh.
            tmpDataList.clear();
            tmpDataList = respone.getData().getPage().getResult();
            if (tmpDataList == null) {
                tmpDataList = new ArrayList<>();
            }
            // Appends the page to the shown rows and hands the grown list back to the adapter.
            dataList.addAll(tmpDataList);
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
        // Set again after every page, replacing the previous listener on the current adapter.
        adapter.setOnDoFollowListener(new FansAdapter.onDoFollowListener() {
            @Override
            public void onDoFollow(FansEntity.DataBean.PageBean.ResultBean item) {
                int status = item.getReciprocalStatus();
                // Status 1 means the user already follows this fan back, so a tap unfollows; any
                // other value follows.
                if (status == 1) {
                    doAttentionOff(item);
                } else {
                    attentionOn(item);
                }
            }

            @Override
            public void onItemClick(FansEntity.DataBean.PageBean.ResultBean item) {
                if (item.getFansId() == AppStatus.ownUserInfo.getUserId()) {

                }
                // Opens the profile of the tapped fan by fansId.
                UserPersonalInfoActivity.startActivity(FansActivity.this, item.getFansId());
            }
        });
    }

    /**
     * 取消关注
     */
    private void doAttentionOff(final FansEntity.DataBean.PageBean.ResultBean item) {
        RequestParam param = new RequestParam(HttpAPI.doAttentionOff());
        // The fan's id is sent as the user to stop following.
        param.put("userId", item.getFansId());
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (FansActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    // On success the row is marked as not followed back and redrawn, with no
                    // reload of the list.
                    item.setReciprocalStatus(0);
                    adapter.notifyItemUpdate(item);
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

    /**
     * 关注
     */
    private void attentionOn(final FansEntity.DataBean.PageBean.ResultBean item) {
        RequestParam param = new RequestParam(HttpAPI.attentionOn());
        param.put("userId", item.getFansId());
        HttpSender.enqueuePost(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (FansActivity.this.isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    //关注刷新粉丝
                    item.setReciprocalStatus(1);
                    adapter.notifyItemUpdate(item);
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
