/*
 * Binds the four LinearLayout fields of MyVideoActivity to their layout ids and clears them again
 * on unbind. The constructor looks up each view in source and requires it to exist with that type;
 * unbind nulls the fields and the target.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llSetVideoCover = Utils.findRequiredViewAsType(source, R.id.ll_set_video_cover, "field 'llSetVideoCover'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llCancle = Utils.findRequiredViewAsType(source, R.id.ll_cancle, "field 'llCancle'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already released, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSetVideoCover = null;
    target.llDelete = null;
    target.llCancle = null;
    target.llType = null;

    this.target = null;
  }
}
