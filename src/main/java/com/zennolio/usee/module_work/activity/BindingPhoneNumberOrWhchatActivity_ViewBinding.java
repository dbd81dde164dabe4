/*
 * Connects BindingPhoneNumberOrWhchatActivity to its layout. The constructor finds each required
 * view in source, casts it into the target's fields and attaches click handlers for the two bind
 * buttons, and unbind undoes all of this. If a view is missing from the layout or has the wrong
 * type, the lookup fails while binding. The two clickable views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.zennolio.usee.module_work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class BindingPhoneNumberOrWhchatActivity_ViewBinding<T extends BindingPhoneNumberOrWhchatActivity> implements Unbinder {
  protected T target;

  private View view2131493969;

  private View view2131493970;

  @UiThread
  public BindingPhoneNumberOrWhchatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber' and method 'bindPhoneNumberClicked'");
    target.tvBindPhoneNumber = Utils.castView(view, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'", TextView.class);
    view2131493969 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhoneNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'bindingWechatClicked'");
    target.tvBindWechat = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    view2131493970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindingWechatClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlWechatBinding = Utils.findRequiredViewAsType(source, R.id.rl_wechat_binding, "field 'rlWechatBinding'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBindPhoneNumber = null;
    target.tvBindWechat = null;
    target.tvTips = null;
    target.rlWechatBinding = null;

    // Removing the listeners stops the views from holding references to the activity through them.
    view2131493969.setOnClickListener(null);
    view2131493969 = null;
    view2131493970.setOnClickListener(null);
    view2131493970 = null;

    this.target = null;
  }
}
