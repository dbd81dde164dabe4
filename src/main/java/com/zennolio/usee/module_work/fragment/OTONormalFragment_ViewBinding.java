/*
 * Binds the fragment's view fields for ButterKnife: the constructor looks up each view in the
 * inflated layout by id and assigns it to the target, and unbind sets the same fields back to
 * null. ButterKnife.bind in the fragment's onCreateView creates this object and returns it as the
 * Unbinder that onDestroyView calls. Lookup and clearing cover the same fields, so a field added
 * to one list must also be added to the other.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class OTONormalFragment_ViewBinding<T extends OTONormalFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public OTONormalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another type, so the layout must contain every id listed here.
    target.normalTvName = Utils.findRequiredViewAsType(source, R.id.normal_tv_name, "field 'normalTvName'", TextView.class);
    target.coinInfo = Utils.findRequiredViewAsType(source, R.id.coin_info, "field 'coinInfo'", TextView.class);
    target.btnBeautify = Utils.findRequiredViewAsType(source, R.id.btn_beautify, "field 'btnBeautify'", LinearLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", LinearLayout.class);
    target.btnReversal = Utils.findRequiredViewAsType(source, R.id.btn_reversal, "field 'btnReversal'", LinearLayout.class);
    target.btnMegaphone = Utils.findRequiredViewAsType(source, R.id.btn_megaphone, "field 'btnMegaphone'", LinearLayout.class);
    target.btnSendGift = Utils.findRequiredViewAsType(source, R.id.btn_send_gift, "field 'btnSendGift'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlHandFreeOrNot = Utils.findRequiredViewAsType(source, R.id.rl_hand_free_or_not, "field 'rlHandFreeOrNot'", RelativeLayout.class);
    target.rlQuietOrNot = Utils.findRequiredViewAsType(source, R.id.rl_quiet_or_not, "field 'rlQuietOrNot'", RelativeLayout.class);
    target.ivHandFreeOrNot = Utils.findRequiredViewAsType(source, R.id.iv_hand_free_or_not, "field 'ivHandFreeOrNot'", ImageView.class);
    target.iv_megaphone = Utils.findRequiredViewAsType(source, R.id.iv_megaphone, "field 'iv_megaphone'", ImageView.class);
    target.ivQuietOrNot = Utils.findRequiredViewAsType(source, R.id.iv_quiet_or_not, "field 'ivQuietOrNot'", ImageView.class);
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Chronometer.class);
    target.tvWaitConnect = Utils.findRequiredViewAsType(source, R.id.tv_wait_connect, "field 'tvWaitConnect'", TextView.class);
    target.icBeautify = Utils.findRequiredViewAsType(source, R.id.ic_beautify, "field 'icBeautify'", ImageView.class);
    target.icReversal = Utils.findRequiredViewAsType(source, R.id.ic_reversal, "field 'icReversal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the fragment must call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.normalTvName = null;
    target.coinInfo = null;
    target.btnBeautify = null;
    target.btnRefuse = null;
    target.btnReversal = null;
    target.btnMegaphone = null;
    target.btnSendGift = null;
    target.llBottom = null;
    target.rlHandFreeOrNot = null;
    target.rlQuietOrNot = null;
    target.ivHandFreeOrNot = null;
    target.iv_megaphone = null;
    target.ivQuietOrNot = null;
    target.tvAddFollow = null;
    target.tvTime = null;
    target.tvWaitConnect = null;
    target.icBeautify = null;
    target.icReversal = null;

    // Dropping the reference lets the fragment be garbage-collected and makes any repeat call fail
    // at the check above.
    this.target = null;
  }
}
