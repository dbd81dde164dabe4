/*
 * Binds a ProFileFragment's layout views into its fields and sends taps on the user-impression row
 * to the fragment's onViewClicked. The constructor does every lookup in one pass, on the UI
 * thread. unbind undoes it: it nulls each field the constructor set, removes the click listener
 * and clears target, so the binding can be released only once.
 */
package com.zennolio.usee.module_work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class ProFileFragment_ViewBinding<T extends ProFileFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable impression row so that unbind can remove the listener the constructor put
   * on it.
   */
  private View view2131493724;

  @UiThread
  public ProFileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception that names the field if the id is missing
    // from source or the view has another type. A layout edit that drops or retypes one of these
    // views therefore fails here at bind time, not later as a null field.
    target.ivVerticalLine = Utils.findRequiredViewAsType(source, R.id.iv_vertical_line, "field 'ivVerticalLine'", ImageView.class);
    target.tvAssessmentRight = Utils.findRequiredViewAsType(source, R.id.tv_assessment_right, "field 'tvAssessmentRight'", TextView.class);
    target.tvAssessmentLeft = Utils.findRequiredViewAsType(source, R.id.tv_assessment_left, "field 'tvAssessmentLeft'", TextView.class);
    target.rlSelfAssessment = Utils.findRequiredViewAsType(source, R.id.rl_self_assessment, "field 'rlSelfAssessment'", RelativeLayout.class);
    target.tvImpressionRight = Utils.findRequiredViewAsType(source, R.id.tv_impression_right, "field 'tvImpressionRight'", TextView.class);
    target.tvImpressionLeft = Utils.findRequiredViewAsType(source, R.id.tv_impression_left, "field 'tvImpressionLeft'", TextView.class);
    target.ivMoreUserImpression = Utils.findRequiredViewAsType(source, R.id.iv_more_user_impression, "field 'ivMoreUserImpression'", ImageView.class);
    // The row is looked up once as a plain View so the same reference serves both the typed field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_user_impression, "field 'rlUserImpression' and method 'onViewClicked'");
    target.rlUserImpression = Utils.castView(view, R.id.rl_user_impression, "field 'rlUserImpression'", RelativeLayout.class);
    view2131493724 = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted back to
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvRateOfConnection = Utils.findRequiredViewAsType(source, R.id.tv_rate_of_connection, "field 'tvRateOfConnection'", TextView.class);
    target.rlRateOfConnection = Utils.findRequiredViewAsType(source, R.id.rl_rate_of_connection, "field 'rlRateOfConnection'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws here instead of running the
    // clearing steps a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVerticalLine = null;
    target.tvAssessmentRight = null;
    target.tvAssessmentLeft = null;
    target.rlSelfAssessment = null;
    target.tvImpressionRight = null;
    target.tvImpressionLeft = null;
    target.ivMoreUserImpression = null;
    target.rlUserImpression = null;
    target.tvId = null;
    target.tvRateOfConnection = null;
    target.rlRateOfConnection = null;
    target.tvAge = null;
    target.rlAge = null;
    target.tvHeight = null;
    target.rlHeight = null;
    target.tvCountry = null;
    target.rlCountry = null;
    target.llPersonalInfo = null;

    // Removing the listener drops the anonymous class's reference to target, so a row view that
    // outlives the fragment does not keep it reachable.
    view2131493724.setOnClickListener(null);
    view2131493724 = null;

    // Cleared last so the guard at the top of unbind trips on any later call.
    this.target = null;
  }
}
