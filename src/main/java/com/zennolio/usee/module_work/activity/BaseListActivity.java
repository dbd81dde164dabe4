/*
 * Shows a pull-to-refresh list whose rows come from getAdapter, with a spinner image in the header
 * and one in the footer. A pull-down sets pageNo back to the start and a pull-up raises it by one;
 * both then call refreshData. refreshData posts the current user's id and token to the
 * message-user endpoint, and either callback ends both the refresh and the load-more animation.
 * getAdapter and refreshData are public and non-final, and onCreate calls getAdapter before it
 * sets the adapter on the list, so an override must not rely on state that onCreate sets later.
 */
package com.zennolio.usee.module_work.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.FrescoUtil;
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
import com.zennolio.usee.module_work.GsonEntity.MessageUserBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.adapter.BaseTextAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BaseListActivity extends BranchBaseActivity {
    public static final int PAGE_START_NO = 1;
    @BindView(R.id.topic_list_loadmore_animation)
    public SimpleDraweeView loadmore;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Assigned in onCreate from getAdapter just before it is set on the RecyclerView, and null
     * until then.
     */
    public BaseQuickAdapter adapter;
    @BindView(R.id.refresh_loading)
    public SimpleDraweeView loading;
    /**
     * Page counter; starts at PAGE_START_NO, which is 1, goes back to it on refresh and up by one
     * on each load-more.
     */
    public int pageNo = PAGE_START_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Binding must come before any use of loadmore, refreshLayout, recyclerView or loading
        // below, because those fields stay null until this call.
        ButterKnife.bind(this);
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loading);
                pageNo = PAGE_START_NO;
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
                // pageNo is advanced before the request, and neither callback in refreshData
                // changes it afterwards.
                pageNo++;
                refreshData();
            }
        });
        // Initial load when the screen is created, with pageNo still at PAGE_START_NO.
        refreshData();
    }

    public void refreshData() {
        // userId and the token header are read from AppStatus each time this runs, so
        // AppStatus.ownUserInfo must already be set.
        RequestParam requestParam = new RequestParam(HttpAPI.getAllMessageUser());
        requestParam.put("userId", AppStatus.ownUserInfo.getUserId());
        requestParam.addHeader("XX-ONEVIDOE-TOKEN", AppStatus.token);
        HttpSender.enqueuePost(requestParam, new JsonCallback<MessageUserBean>() {
            @Override
            public void onSuccess(MessageUserBean messageUserBean) {
                // The reply can arrive after the activity has begun finishing, and returning here
                // keeps it from touching the refresh layout then.
                if (isFinishing()) {
                    return;
                }
                // One method serves both the pull-down and the pull-up, so both animations are
                // ended whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                messageUserBean.getCode();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Default rows are the twenty strings "0" to "19", shown through BaseTextAdapter with the
     * item_topic layout, and this is called once from onCreate.
     */
    public BaseQuickAdapter getAdapter() {
        List<String> l = new ArrayList<>();
        for (int ii = 0; ii < 20; ii++)
            l.add("" + ii);
        return new BaseTextAdapter(R.layout.item_topic, l);
    }
}
