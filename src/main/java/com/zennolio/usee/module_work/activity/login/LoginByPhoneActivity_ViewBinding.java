/*
 * Connects the phone-login screen's views to fields of a LoginByPhoneActivity and sends taps on
 * four views to its back, sendCode, loginByPhone and chooseContactClick methods. The constructor
 * looks up each view by id in the given source view and casts it where the field needs a specific
 * widget type. It also keeps its own reference to every clickable view so that unbind can later
 * detach their listeners. unbind nulls the activity's view fields, clears the listeners and drops
 * the target, so it can run only once: a second call finds target null and throws.
 */
package com.zennolio.usee.module_work.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is held here so unbind can remove its listener, even where the activity
   * has no field for that view.
   */
  private View rlBackView;

  private View sendCodeView;

  private View tvLoginByPhoneView;

  private View chooseContactView;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target, so it is
    // looked up once and then cast.
    View view;
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables itself, so a
    // quick double tap on back calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.confirmCode = Utils.findRequiredViewAsType(source, R.id.confirm_code, "field 'confirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLoginByPhone' and method 'loginByPhone'");
    target.tvLoginByPhone = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLoginByPhone'", TextView.class);
    tvLoginByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPhone();
      }
    });
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    // This view is bound only to a method, with no field on the activity, so chooseContactView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_choose_contact, "method 'chooseContactClick'");
    chooseContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseContactClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; all the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.rlBack = null;
    target.titleCenterText = null;
    target.phoneNumber = null;
    target.confirmCode = null;
    target.sendCode = null;
    target.tvLoginByPhone = null;
    target.tvPhonePrefix = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that point at the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    tvLoginByPhoneView.setOnClickListener(null);
    tvLoginByPhoneView = null;
    chooseContactView.setOnClickListener(null);
    chooseContactView = null;

    this.target = null;
  }
}
