/*
 * Finds six views of RegisterActivity by id, assigns them to its fields, and wires four of them to
 * the activity's click handlers; unbind reverses both steps. Each clickable view is kept in a
 * private field so its listener can be removed later. The constructor runs when ButterKnife binds
 * the activity's view, and unbind may run only once.
 */
package com.zennolio.usee.module_work.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;
    /**
     * These references exist only so unbind can clear the listeners set in the constructor.
     */
    private View manClickView;
    private View womanClickView;
    private View birthdayClickView;
    private View registerClickView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // One local is reused for each clickable view in turn before it is stored in its field.
        View view;
        // findRequiredView throws if the id is missing; the quoted text names both the field and
        // the handler for that error.
        view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onManSelectClicked'");
        // castView then checks the type, so a view of another class fails here with the field
        // named.
        target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
        manClickView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onManSelectClicked();
            }
        });
        // The selection-mark views get a field but no listener, so no click view is stored for
        // them.
        target.ivManSelect = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'ivManSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onWomanSelectClicked'");
        target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
        womanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWomanSelectClicked();
            }
        });
        target.ivWomanSelect = Utils.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'ivWomanSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onBirthdayChooseClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        birthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBirthdayChooseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onRegisterClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegisterClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a second call, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMan = null;
        target.ivManSelect = null;
        target.ivWoman = null;
        target.ivWomanSelect = null;
        target.tvBirthday = null;
        target.tvRegister = null;

        // The anonymous listeners hold the final target, so each is detached before its view
        // reference is dropped.
        manClickView.setOnClickListener(null);
        manClickView = null;
        womanClickView.setOnClickListener(null);
        womanClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
        registerClickView.setOnClickListener(null);
        registerClickView = null;

        // Clearing target marks the binding as released for the check above.
        this.target = null;
    }
}
