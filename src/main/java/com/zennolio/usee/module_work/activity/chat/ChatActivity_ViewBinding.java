/*
 * Binds ChatActivity's views: the constructor looks up each required view in source, casts it into
 * the matching field of target, and attaches debounced click handlers that call onclickRight,
 * wechatClick and sendGiftClick. The three clickable views are also kept here so unbind can detach
 * their listeners. unbind nulls every bound field, listener and finally the target, so it works
 * once and a second call throws.
 */
package com.zennolio.usee.module_work.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.GiftControlLayout;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View imgRightView;

  private View ivWechatView;

  private View ivSendGiftView;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails with an exception naming the field and method in this description when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onclickRight'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickRight();
      }
    });
    // The remaining views have no click handlers, so they are looked up and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.giftControlLayout = Utils.findRequiredViewAsType(source, R.id.rl_gift_container, "field 'giftControlLayout'", GiftControlLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'loading'", SimpleDraweeView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layer, "field 'llLayout'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'wechatClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'ivSendGift' and method 'sendGiftClick'");
    target.ivSendGift = Utils.castView(view, R.id.iv_send_gift, "field 'ivSendGift'", ImageView.class);
    ivSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since it is cleared only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgRight = null;
    target.recyclerview = null;
    target.rootView = null;
    target.giftControlLayout = null;
    target.refreshLayout = null;
    target.loading = null;
    target.tipView = null;
    target.llLayout = null;
    target.tvNotice = null;
    target.llNotice = null;
    target.ivWechat = null;
    target.ivSendGift = null;

    // Detaching the listeners releases the target the anonymous handlers hold, and nulling the
    // kept views drops this binder's references.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivSendGiftView.setOnClickListener(null);
    ivSendGiftView = null;

    this.target = null;
  }
}
