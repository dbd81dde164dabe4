/*
 * Connects seventeen views of the fragment's layout to its fields. These are a head image, text
 * views for name, coins, level and status, the request and response bottom bars, LinearLayouts
 * named for accept, hang-up, refuse, beautify, reversal and responseBeautity, and two icons. The
 * fragment can use these fields only between building this binding and calling unbind(), after
 * which each one is null again.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

/**
 * Binds the fragment's @BindView fields to its inflated layout (what ButterKnife's processor
 * generates; the build runs no annotation processor) and clears them again on unbind.
 */
public class OTOWaitAcceptFragment_ViewBinding<T extends OTOWaitAcceptFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OTOWaitAcceptFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view under this id has to be a SimpleDraweeView; any other class fails the type check
    // when the binding is built.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", SimpleDraweeView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // These buttons are bound as LinearLayout, so each of their ids has to sit on a LinearLayout
    // (or a subclass of one) in the layout.
    target.responseAccept = Utils.findRequiredViewAsType(source, R.id.response_accept, "field 'responseAccept'", LinearLayout.class);
    target.responseHangUp = Utils.findRequiredViewAsType(source, R.id.response_hang_up, "field 'responseHangUp'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlBottomResponse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_response, "field 'rlBottomResponse'", RelativeLayout.class);
    target.rlBottomRequest = Utils.findRequiredViewAsType(source, R.id.rl_bottom_request, "field 'rlBottomRequest'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", LinearLayout.class);
    target.btnBeautify = Utils.findRequiredViewAsType(source, R.id.btn_beautify, "field 'btnBeautify'", LinearLayout.class);
    target.btnReversal = Utils.findRequiredViewAsType(source, R.id.btn_reversal, "field 'btnReversal'", LinearLayout.class);
    target.llBottomResponse = Utils.findRequiredViewAsType(source, R.id.ll_bottom_response, "field 'llBottomResponse'", LinearLayout.class);
    target.icBeautify = Utils.findRequiredViewAsType(source, R.id.ic_beautify, "field 'icBeautify'", ImageView.class);
    target.icReversal = Utils.findRequiredViewAsType(source, R.id.ic_reversal, "field 'icReversal'", ImageView.class);
    // The field name is kept exactly as it is spelled in the fragment; renaming it there means
    // changing it here and in unbind too.
    target.responseBeautity = Utils.findRequiredViewAsType(source, R.id.response_beautity, "field 'responseBeautity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvCoins = null;
    target.tvLevel = null;
    target.tvStatus = null;
    target.responseAccept = null;
    target.responseHangUp = null;
    target.tvName = null;
    target.rlBottomResponse = null;
    target.rlBottomRequest = null;
    target.llBottom = null;
    target.btnRefuse = null;
    target.btnBeautify = null;
    target.btnReversal = null;
    target.llBottomResponse = null;
    target.icBeautify = null;
    target.icReversal = null;
    target.responseBeautity = null;

    // target is cleared only after every field is nulled, unlike bindings that clear it first;
    // either order makes a later unbind throw.
    this.target = null;
  }
}
