/*
 * Binds the login screen's views into a LoginActivity and sends their clicks to its handler
 * methods, as a Butterknife Unbinder. The constructor finds each view by resource id under the
 * source view, casts it to the declared widget type and assigns it to the target's field. For
 * clickable views it also keeps the view in a private field and attaches a debouncing listener
 * that calls one target method. unbind reverses all of this: it nulls the target's fields, removes
 * each stored listener and drops the target. Because of that, unbind can succeed only once after
 * construction.
 */
package com.zennolio.usee.module_work.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

/**
 * Generic in T so the same binding also serves subclasses of LoginActivity. Every assignment
 * writes straight into T's fields, so none of those fields can be private.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on its being null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Each view field below holds a clickable view only so that unbind can remove its listener
   * later. The numeric suffixes are just field names and are not read anywhere in this class.
   */
  private View view2131493437;

  private View view2131493808;

  private View view2131494043;

  private View view2131493684;

  private View view2131494087;

  private View view2131493348;

  private View view2131493354;

  private View view2131493360;

  private View view2131493365;

  private View view2131493683;

  private View view2131494042;

  private View view2131493374;

  /**
   * Must run on the UI thread because it attaches listeners. findRequiredView throws if an id is
   * absent from source, and castView throws on a type mismatch. So a layout missing any of these
   * views fails here at bind time, not later as a null field; the description string is what the
   * error message names.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once as a plain View and
    // then cast. The description names both the field and the method, so a lookup failure points
    // at either use.
    View view = Utils.findRequiredView(source, R.id.ll_choose_contact, "field 'llChooseContact' and method 'chooseContactClick'");
    target.llChooseContact = Utils.castView(view, R.id.ll_choose_contact, "field 'llChooseContact'", LinearLayout.class);
    view2131493437 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseContactClick();
      }
    });
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.ivClearLoginPhoeNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_login_phoe_number, "field 'ivClearLoginPhoeNumber'", ImageView.class);
    target.confirmCode = Utils.findRequiredViewAsType(source, R.id.confirm_code, "field 'confirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131493808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLoginByPhone' and method 'loginByPhone'");
    target.tvLoginByPhone = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLoginByPhone'", TextView.class);
    view2131494043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_by_wechat, "field 'rlLoginByWechat' and method 'loginBywechat'");
    target.rlLoginByWechat = Utils.castView(view, R.id.rl_login_by_wechat, "field 'rlLoginByWechat'", RelativeLayout.class);
    view2131493684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBywechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement' and method 'toRegistrationAgreement'");
    target.tvRegistrationAgreement = Utils.castView(view, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement'", TextView.class);
    view2131494087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegistrationAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'fackbookLogin'");
    target.ivFacebook = Utils.castView(view, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    view2131493348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fackbookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'ivGoogle' and method 'googleLogin'");
    target.ivGoogle = Utils.castView(view, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    view2131493354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram, "field 'ivInstagram' and method 'instagramLogin'");
    target.ivInstagram = Utils.castView(view, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    view2131493360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine' and method 'lineLogin'");
    target.ivLine = Utils.castView(view, R.id.iv_line, "field 'ivLine'", ImageView.class);
    view2131493365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lineLogin();
      }
    });
    // Wired to loginByphone, a different method from the loginByPhone attached to
    // tv_login_by_phone above; the two names differ only in letter case.
    view = Utils.findRequiredView(source, R.id.rl_login_by_phone, "field 'rlLoginByPhone' and method 'loginByphone'");
    target.rlLoginByPhone = Utils.castView(view, R.id.rl_login_by_phone, "field 'rlLoginByPhone'", RelativeLayout.class);
    view2131493683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByphone();
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.llLoginbyother = Utils.findRequiredViewAsType(source, R.id.ll_loginbyother, "field 'llLoginbyother'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'loginByuser'");
    // The tv_login view is cast to Button, so the layout must hold a Button (or subclass) under
    // that id or binding throws.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    view2131494042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByuser();
      }
    });
    target.llLoginbyuser = Utils.findRequiredViewAsType(source, R.id.ll_loginbyuser, "field 'llLoginbyuser'", LinearLayout.class);
    // iv_other has no target field, only a click handler, so just the listener and its stored view
    // are kept.
    view = Utils.findRequiredView(source, R.id.iv_other, "method 'loginOther'");
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOther();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity stops holding its views after
    // unbinding.
    target.etUsername = null;
    target.etPwd = null;
    target.tvPhonePrefix = null;
    target.llChooseContact = null;
    target.phoneNumber = null;
    target.ivClearLoginPhoeNumber = null;
    target.confirmCode = null;
    target.sendCode = null;
    target.tvLoginByPhone = null;
    target.rlLoginByWechat = null;
    target.tvRegistrationAgreement = null;
    target.ivFacebook = null;
    target.ivGoogle = null;
    target.ivInstagram = null;
    target.ivLine = null;
    target.rlLoginByPhone = null;
    target.tvOther = null;
    target.llLoginbyother = null;
    target.tvLogin = null;
    target.llLoginbyuser = null;

    // Each stored view loses its listener before the reference is dropped. Otherwise the view
    // would keep a listener that still refers to the target through the captured constructor
    // parameter.
    view2131493437.setOnClickListener(null);
    view2131493437 = null;
    view2131493808.setOnClickListener(null);
    view2131493808 = null;
    view2131494043.setOnClickListener(null);
    view2131494043 = null;
    view2131493684.setOnClickListener(null);
    view2131493684 = null;
    view2131494087.setOnClickListener(null);
    view2131494087 = null;
    view2131493348.setOnClickListener(null);
    view2131493348 = null;
    view2131493354.setOnClickListener(null);
    view2131493354 = null;
    view2131493360.setOnClickListener(null);
    view2131493360 = null;
    view2131493365.setOnClickListener(null);
    view2131493365 = null;
    view2131493683.setOnClickListener(null);
    view2131493683 = null;
    view2131494042.setOnClickListener(null);
    view2131494042 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;

    // Cleared last; this is what makes a repeated unbind throw.
    this.target = null;
  }
}
