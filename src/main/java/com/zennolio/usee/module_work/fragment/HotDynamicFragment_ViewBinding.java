/*
 * Binds seven views of a HotDynamicFragment, looked up by resource id in the inflated root, into
 * the fragment's fields. unbind sets each of those fields back to null and drops the target, so
 * the binding can be used only once.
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

public class HotDynamicFragment_ViewBinding<T extends HotDynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotDynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLoading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'refreshLoading'", SimpleDraweeView.class);
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", SimpleDraweeView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNodataTip = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tip, "field 'tvNodataTip'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layer, "field 'llLayout'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLoading = null;
    target.loadmore = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvNodataTip = null;
    target.llLayout = null;
    target.llNoData = null;

    this.target = null;
  }
}
