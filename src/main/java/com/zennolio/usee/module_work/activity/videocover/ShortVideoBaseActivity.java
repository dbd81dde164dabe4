/*
 * Base activity for the short-video screens. onCreate inflates the subclass layout, binds its
 * views with ButterKnife, then calls initView followed by initDate, and onDestroy releases that
 * binding. It also wires a SmartRefreshLayout to a shared page counter. Pull-to-refresh and
 * load-more both report a request type, page and page size to one callback, and setFinishRefresh
 * closes whichever of the two is running.
 */
package com.zennolio.usee.module_work.activity.videocover;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;

/**
 * Describe: 视频封面的基类
 */
public abstract class ShortVideoBaseActivity extends BranchBaseActivity {

    private static final String TAG = "BaseActivity";
    protected final int DEFAULT_STATUS_BAR_ALPHA = 50;
    protected Context mContext;
    protected Unbinder mBinder;
    protected Toolbar mToolbar;
    /**
     * Page number shared by refresh and load-more. It is reset to 1 on each refresh and raised by
     * one on each load-more.
     */
    protected int mRefreshPage = 1;
    /**
     * Page size sent with every refresh and load-more request.
     */
    protected int mRefreshCount = 20;

    protected abstract int getLayout();

    protected abstract void initDate();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or ButterKnife has no views to find.
        setContentView(getLayout());
        mContext = this;
        mBinder = ButterKnife.bind(this);
        // initView runs before initDate, so the views are ready by the time data loading starts.
        initView(savedInstanceState);
        initDate();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the parent teardown runs.
        mBinder.unbind();
        super.onDestroy();
    }


    /**
     * 设置通用刷新
     */
    protected void setRefresh(SmartRefreshLayout smartRefreshLayout, final RefreshCallBack callBack) {
        smartRefreshLayout.setRefreshHeader(new BaseRefreshHeader(mContext))
                .setRefreshFooter(new BaseRefreshFoot(mContext))
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        // Example: after a refresh the page is 1, so two load-mores request pages
                        // 2 and then 3, each with 20 items. Type 2 marks these requests as
                        // load-more.
                        mRefreshPage += 1;
                        callBack.getRefreshDate(2, mRefreshPage, mRefreshCount);
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        // A refresh always starts again from page 1, and type 1 marks it as a
                        // reload.
                        mRefreshPage = 1;
                        callBack.getRefreshDate(1, mRefreshPage, mRefreshCount);
                    }
                });
    }

    /**
     * 设置完成刷新
     */
    protected void setFinishRefresh(SmartRefreshLayout smartRefreshLayout, boolean isMore) {
        // A null layout is ignored.
        if (smartRefreshLayout == null) return;
        // Only the action that is running gets finished. In any other state neither finish call is
        // made, but load-more is still switched on or off from isMore.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        smartRefreshLayout.setEnableLoadMore(isMore);
    }

    /**
     * 获取资源图片
     */
    protected Drawable getDrawableV4(@DrawableRes int resId) {
        // ContextCompat chooses the lookup that matches the running API level.
        return ContextCompat.getDrawable(this, resId);
    }

    /**
     * 获取颜色值
     */
    protected int getColorV4(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }
}
