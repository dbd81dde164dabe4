/*
 * Connects the views of the appointment screen to SubmitAppointmentActivity's fields and click
 * handlers, and later undoes that. The constructor looks up each view by id in the given root and
 * checks its type. It assigns each view to the target's field, and for five clickable views it
 * attaches a debouncing listener that calls the matching on...Clicked method, keeping those five
 * views here. unbind() clears every bound field, detaches the five listeners and drops its own
 * references; a second call throws.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;

/**
 * T lets a subclass of the activity use the same binding.
 */
public class SubmitAppointmentActivity_ViewBinding<T extends SubmitAppointmentActivity> implements Unbinder {
  /**
   * Held until unbind, which treats a null value as a sign that it has already run.
   */
  protected T target;

  /**
   * Clickable views kept so that unbind can remove their listeners; each one pairs with one
   * setOnClickListener call in the constructor.
   */
  private View view2131493722;

  private View view2131493718;

  private View view2131493867;

  private View view2131493962;

  private View view2131493680;

  @UiThread
  public SubmitAppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'titleLeftBtn'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    target.pickerImagePreviewPhotosSelect = Utils.findRequiredViewAsType(source, R.id.picker_image_preview_photos_select, "field 'pickerImagePreviewPhotosSelect'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    // Views with click handlers are fetched untyped first, so the same View can be kept for
    // unbind, and are then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onTypeClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131493722 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, and this is
    // shared across all such listeners, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onTimeClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view2131493718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked();
      }
    });
    target.tvAppointmentLocation = Utils.findRequiredViewAsType(source, R.id.tv_appointment_location, "field 'tvAppointmentLocation'", EditText.class);
    target.ivAppointmentLocation = Utils.findRequiredViewAsType(source, R.id.iv_appointment_location, "field 'ivAppointmentLocation'", ImageView.class);
    target.rlAppointmentLocation = Utils.findRequiredViewAsType(source, R.id.rl_appointment_location, "field 'rlAppointmentLocation'", RelativeLayout.class);
    target.etAppointmentTopic = Utils.findRequiredViewAsType(source, R.id.et_appointment_topic, "field 'etAppointmentTopic'", EditText.class);
    target.callCenterEditLength = Utils.findRequiredViewAsType(source, R.id.call_center_edit_length, "field 'callCenterEditLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_appointment_image, "field 'submitAppointmentImage' and method 'onAppointmentImageClicked'");
    target.submitAppointmentImage = Utils.castView(view, R.id.submit_appointment_image, "field 'submitAppointmentImage'", SimpleDraweeView.class);
    view2131493867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_submit, "field 'tvAppointmentSubmit' and method 'onAppointmentSubmitClicked'");
    target.tvAppointmentSubmit = Utils.castView(view, R.id.tv_appointment_submit, "field 'tvAppointmentSubmit'", TextView.class);
    view2131493962 = view;
    // The submit row is debounced as well, which keeps a fast double tap from calling
    // submitAppointment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_iv_appointment_location, "field 'rlIvAppointmentLocation' and method 'onAppointmentLocationClicked'");
    target.rlIvAppointmentLocation = Utils.castView(view, R.id.rl_iv_appointment_location, "field 'rlIvAppointmentLocation'", RelativeLayout.class);
    view2131493680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so that the activity no longer holds the views after unbinding.
    target.titleCenterText = null;
    target.titleBack = null;
    target.titleLeftBtn = null;
    target.rlBack = null;
    target.titleRightBtn = null;
    target.pickerImagePreviewPhotosSelect = null;
    target.titleLayout = null;
    target.appBarLayout = null;
    target.tvTypeName = null;
    target.rlType = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvAppointmentLocation = null;
    target.ivAppointmentLocation = null;
    target.rlAppointmentLocation = null;
    target.etAppointmentTopic = null;
    target.callCenterEditLength = null;
    target.submitAppointmentImage = null;
    target.tvAppointmentSubmit = null;
    target.rlIvAppointmentLocation = null;

    // Listeners are removed before the references are dropped; all five views are non-null here
    // because the constructor set each one.
    view2131493722.setOnClickListener(null);
    view2131493722 = null;
    view2131493718.setOnClickListener(null);
    view2131493718 = null;
    view2131493867.setOnClickListener(null);
    view2131493867 = null;
    view2131493962.setOnClickListener(null);
    view2131493962 = null;
    view2131493680.setOnClickListener(null);
    view2131493680 = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
