/*
 * ButterKnife view binding for ShortVideoPlayActivity. The constructor looks up each required view
 * in the source view, casts it, and stores it in the activity's fields. It also routes clicks on
 * the close button to the activity's onClick. unbind reverses this by nulling those fields,
 * detaching the click listener and dropping the target, so it can run only once.
 */
package com.zennolio.usee.module_work.activity.videocover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;

/**
 * Describe:短视频播放界面ViewBinding.
 */

public class ShortVideoPlayActivity_ViewBinding<T extends ShortVideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View shortVideoCloseView;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ShortVideoPlayRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.short_video_loading = Utils.findRequiredViewAsType(source, R.id.short_video_loading, "field 'short_video_loading'", LinearLayout.class);
    target.short_video_loading_image = Utils.findRequiredViewAsType(source, R.id.short_video_loading_image, "field 'short_video_loading_image'", SimpleDraweeView.class);
    View view = Utils.findRequiredView(source, R.id.short_video_close, "field 'short_video_close' and method 'onClick'");
    target.short_video_close = Utils.castView(view, R.id.short_video_close, "field 'short_video_close'", ImageView.class);
    shortVideoCloseView = view;
    // The debouncing listener swallows repeated clicks until the main loop re-enables it, then
    // passes one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVideoCover = Utils.findRequiredViewAsType(source, R.id.rl_video_cover, "field 'rlVideoCover'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.short_video_loading = null;
    target.short_video_loading_image = null;
    target.short_video_close = null;
    target.rlVideoCover = null;
    target.srlRefresh = null;
    target.llBackground = null;

    shortVideoCloseView.setOnClickListener(null);
    shortVideoCloseView = null;

    this.target = null;
  }
}
