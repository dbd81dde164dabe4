/*
 * Gives ReportActivity its recyclerview and btnReport fields and routes btn_report taps to
 * target.report(); unbind() reverses every step so the activity holds no views afterwards.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

/**
 * Fills and clears ReportActivity's two view fields and sends btn_report taps to report()
 * (ButterKnife's binding).
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener it set.
     */
    private View viewBtnReport;

    @UiThread
    public ReportActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // A layout without btn_report fails here, with a message naming both the field and the
        // report method.
        view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'report'");
        target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
        viewBtnReport = view;
        // The debouncing listener drops rapid repeated taps, so report() is not started twice by a
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerview = null;
        target.btnReport = null;
        viewBtnReport.setOnClickListener(null);
        viewBtnReport = null;
        this.target = null;
    }
}
