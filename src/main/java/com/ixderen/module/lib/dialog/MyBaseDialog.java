package com.ixderen.module.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ixderen.module.lib.R;

/**
 * Base of the app's own dialogs. The constructor runs init(context), where subclasses set up the
 * window (gravity, size, animation), and then applies isCancelAble() to both back-key and
 * outside-touch cancelling.
 */
public abstract class MyBaseDialog extends Dialog {

    public MyBaseDialog(@NonNull Context context) {
        super(context, R.style.ShareDialogLibCommon);
        init(context);
        setCancelable(isCancelAble());
        setCanceledOnTouchOutside(isCancelAble());
    }

    /**
     * Runs once from the constructor, before the subclass constructor body, so subclass fields
     * are not assigned yet here. The window already exists.
     */
    public void init(@NonNull Context context) {
    }

    public boolean isCancelAble() {
        return true;
    }
}
