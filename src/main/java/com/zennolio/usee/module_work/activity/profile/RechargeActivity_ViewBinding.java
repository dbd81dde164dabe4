/*
 * Connects RechargeActivity's annotated fields to views found by id in a source view, and connects
 * four of those views to its click methods. The constructor does all the lookups, so it must
 * receive an inflated layout containing every id. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind may run only once: it nulls every bound field, removes the listeners and drops
 * the target.
 */
package com.zennolio.usee.module_work.activity.profile;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  protected T target;

  /**
   * Keeps the ll_pay_by_alipay view so unbind can remove its listener without reading the
   * activity's field.
   */
  private View view2131493463;

  /**
   * Keeps the ll_pay_by_other view for the same listener removal.
   */
  private View view2131493464;

  /**
   * Keeps the rl_total_flow view for the same listener removal.
   */
  private View view2131493721;

  /**
   * Keeps the rl_income_balance view for the same listener removal.
   */
  private View view2131493676;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception whose message includes the
    // quoted field description.
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'titleLeftBtn'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    target.pickerImagePreviewPhotosSelect = Utils.findRequiredViewAsType(source, R.id.picker_image_preview_photos_select, "field 'pickerImagePreviewPhotosSelect'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast for the field,
    // stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_pay_by_alipay, "field 'llPayByAlipay' and method 'onPaybyalipayClicked'");
    target.llPayByAlipay = Utils.castView(view, R.id.ll_pay_by_alipay, "field 'llPayByAlipay'", LinearLayout.class);
    view2131493463 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaybyalipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_by_other, "field 'llPayByOther' and method 'onPaybyotherClicked'");
    target.llPayByOther = Utils.castView(view, R.id.ll_pay_by_other, "field 'llPayByOther'", LinearLayout.class);
    view2131493464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaybyotherClicked();
      }
    });
    target.rechargePrice = Utils.findRequiredViewAsType(source, R.id.recharge_price, "field 'rechargePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_total_flow, "field 'rlTotalFlow' and method 'onTotalFlowClicked'");
    target.rlTotalFlow = Utils.castView(view, R.id.rl_total_flow, "field 'rlTotalFlow'", RelativeLayout.class);
    view2131493721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalFlowClicked();
      }
    });
    target.tvIncomeBalance = Utils.findRequiredViewAsType(source, R.id.tv_income_balance, "field 'tvIncomeBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income_balance, "field 'rlIncomeBalance' and method 'onIncomeBalanceClicked'");
    target.rlIncomeBalance = Utils.castView(view, R.id.rl_income_balance, "field 'rlIncomeBalance'", RelativeLayout.class);
    view2131493676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeBalanceClicked();
      }
    });
    target.llForAnchor = Utils.findRequiredViewAsType(source, R.id.ll_for_anchor, "field 'llForAnchor'", LinearLayout.class);
    target.tvGifts = Utils.findRequiredViewAsType(source, R.id.tv_gifts, "field 'tvGifts'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.llForUser = Utils.findRequiredViewAsType(source, R.id.ll_for_user, "field 'llForUser'", LinearLayout.class);
    // RechargeActivity.onCreate looks up the content view again by the same id after binding.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleCenterText = null;
    target.titleBack = null;
    target.titleLeftBtn = null;
    target.rlBack = null;
    target.titleRightBtn = null;
    target.pickerImagePreviewPhotosSelect = null;
    target.titleLayout = null;
    target.tvAllMoney = null;
    target.llPayByAlipay = null;
    target.llPayByOther = null;
    target.rechargePrice = null;
    target.rlTotalFlow = null;
    target.tvIncomeBalance = null;
    target.rlIncomeBalance = null;
    target.llForAnchor = null;
    target.tvGifts = null;
    target.rvGift = null;
    target.llForUser = null;
    target.content = null;

    // Listener removal uses the stored views because the activity's matching fields were already
    // set to null above.
    view2131493463.setOnClickListener(null);
    view2131493463 = null;
    view2131493464.setOnClickListener(null);
    view2131493464 = null;
    view2131493721.setOnClickListener(null);
    view2131493721 = null;
    view2131493676.setOnClickListener(null);
    view2131493676 = null;

    // Clearing target records that bindings are gone, which makes the check at the top of unbind
    // work.
    this.target = null;
  }
}
