/*
 * Looks up four views by id under the given root and writes them into the target's fields.
 * unbind() then nulls those fields and drops the target. The constructor runs on the UI thread,
 * and unbind() works only once: a second call throws. A subclass that overrides unbind() must call
 * super.unbind(), as @CallSuper requires.
 */
package com.zennolio.usee.module_work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;

/**
 * Fills and clears BaseListActivity's four view fields (ButterKnife's binding; subclasses without
 * their own binding, such as TopicListActivity, use it).
 */
public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws if the view is missing or of the wrong type,
        // so the layout must contain all four ids.
        target.loadmore = Utils.findRequiredViewAsType(source, R.id.topic_list_loadmore_animation, "field 'loadmore'", SimpleDraweeView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'loading'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.loadmore = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loading = null;
        // Clearing target last is what makes a second unbind() hit the IllegalStateException
        // above.
        this.target = null;
    }
}
