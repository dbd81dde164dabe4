package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

/**
 * Binds the fragment's @BindView fields to its inflated layout (what ButterKnife's processor
 * generates; the build runs no annotation processor) and clears them again on unbind.
 */
public class OTOFactoryFragment_ViewBinding<T extends OTOFactoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OTOFactoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClose = null;

    this.target = null;
  }
}
