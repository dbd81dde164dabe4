/*
 * Binds DynamicFragment's view fields from a view tree and routes debounced clicks on rl_add to
 * addDynamic. unbind reverses this and may run only once.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.tabview.TabLayout;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {
  protected T target;

  private View rlAddView;

  @UiThread
  public DynamicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'addDynamic'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDynamic();
      }
    });
    target.tb_main_video = Utils.findRequiredViewAsType(source, R.id.tb_main_video, "field 'tb_main_video'", TabLayout.class);
    target.myviewpager = Utils.findRequiredViewAsType(source, R.id.dynamic_viewpager, "field 'myviewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.rlAdd = null;
    target.tb_main_video = null;
    target.myviewpager = null;

    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
