/*
 * Connects the fields of an InteractiveNotificationActivity to views found under a layout root,
 * and later releases them. The constructor looks up each field's view by id and casts it to the
 * field's type, so the layout must already be inflated under source when it runs. unbind nulls the
 * same fields and may run only once per instance.
 */
package com.zennolio.usee.module_work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;

public class InteractiveNotificationActivity_ViewBinding<T extends InteractiveNotificationActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. It is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public InteractiveNotificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field text if the id is absent under
    // source or the view has another type. A layout missing any of these twelve ids therefore
    // fails here rather than with a later NullPointerException.
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'titleLeftBtn'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    // This field takes the view whose id is btn_back, not an id built from its own name, so
    // renaming either side needs this line kept in step.
    target.pickerImagePreviewPhotosSelect = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'pickerImagePreviewPhotosSelect'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", LinearLayout.class);
    target.refreshLoading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'refreshLoading'", SimpleDraweeView.class);
    target.rvInteractiveNotification = Utils.findRequiredViewAsType(source, R.id.rv_interactive_notification, "field 'rvInteractiveNotification'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, per CallSuper. Once it returns, all twelve view
   * fields on the activity are null, so code running later must not dereference them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any field is cleared, so a second call throws and leaves the activity as the
    // first call left it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterText = null;
    target.titleBack = null;
    target.titleLeftBtn = null;
    target.rlBack = null;
    target.titleRightBtn = null;
    target.pickerImagePreviewPhotosSelect = null;
    target.titleLayout = null;
    target.appBarLayout = null;
    target.refreshLoading = null;
    target.rvInteractiveNotification = null;
    target.refreshLayout = null;
    target.rlNoData = null;

    this.target = null;
  }
}
