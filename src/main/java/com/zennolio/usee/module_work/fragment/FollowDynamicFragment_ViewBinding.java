/*
 * Wires the views of an inflated layout into the view fields of a FollowDynamicFragment, then
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind nulls the same fields and drops the target, so it can succeed only once per
 * binding.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;

public class FollowDynamicFragment_ViewBinding<T extends FollowDynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowDynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view is of
    // another type, so the layout must keep all seven ids.
    target.refreshLoading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'refreshLoading'", SimpleDraweeView.class);
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", SimpleDraweeView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layer, "field 'llLayout'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNodataTip = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tip, "field 'tvNodataTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLoading = null;
    target.loadmore = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.llLayout = null;
    target.llNoData = null;
    target.tvNodataTip = null;

    this.target = null;
  }
}
