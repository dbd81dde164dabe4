/*
 * Looks up the four views of ThreeCirclesActivity by id and assigns them to its fields, then
 * clears those fields again on unbind. The constructor runs when ButterKnife binds the activity's
 * view, and unbind may run only once afterwards.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class ThreeCirclesActivity_ViewBinding<T extends ThreeCirclesActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ThreeCirclesActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.bustEdit = Utils.findRequiredViewAsType(source, R.id.bust_edit, "field 'bustEdit'", EditText.class);
        target.theWaistEdit = Utils.findRequiredViewAsType(source, R.id.the_waist_edit, "field 'theWaistEdit'", EditText.class);
        target.hiplineEdit = Utils.findRequiredViewAsType(source, R.id.hipline_edit, "field 'hiplineEdit'", EditText.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bustEdit = null;
        target.theWaistEdit = null;
        target.hiplineEdit = null;
        target.saveButton = null;

        this.target = null;
    }
}
