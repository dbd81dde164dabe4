/*
 * Binds PhotoFragment's four views by resource id and routes clicks on the save button to its
 * onViewClicked through a debouncing listener. Unbind nulls the fields and detaches that listener,
 * and a second unbind throws.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View saveButtonView;

  @UiThread
  public PhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvSecretPicture = Utils.findRequiredViewAsType(source, R.id.rv_secret_picture, "field 'rvSecretPicture'", RecyclerView.class);
    target.tvNodataTip = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tip, "field 'tvNodataTip'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    saveButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSecretPicture = null;
    target.tvNodataTip = null;
    target.saveButton = null;
    target.rlNoData = null;

    // Without this the button would keep calling into a fragment whose bindings are cleared.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
