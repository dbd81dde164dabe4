/*
 * Connects AppointmentDetailActivity's views to its fields and three clicks to its methods; unbind
 * undoes all of it. The constructor looks up each id in source and assigns the field. The send,
 * delete and comment views get debouncing listeners that call toComment, delAppointment and
 * showComment. Those views are kept in fields so that unbind can detach their listeners.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class AppointmentDetailActivity_ViewBinding<T extends AppointmentDetailActivity> implements Unbinder {
  protected T target;

  private View view2131494113;

  private View view2131492997;

  private View view2131492995;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_comment, "field 'tvToComment' and method 'toComment'");
    target.tvToComment = Utils.castView(view, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
    view2131494113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'delAppointment'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    view2131492997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument delAppointment, which deletes headBean's appointment.
        target.delAppointment();
      }
    });
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'showComment'");
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.etComment = null;
    target.tvToComment = null;
    target.btnDel = null;
    target.llAppointment = null;
    target.llInput = null;

    // Listeners are removed before the views are dropped, so the views no longer hold callbacks
    // into target.
    view2131494113.setOnClickListener(null);
    view2131494113 = null;
    view2131492997.setOnClickListener(null);
    view2131492997 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;

    this.target = null;
  }
}
