/*
 * Fixes a SimpleDialog's title and text at construction, so subclasses only supply clickSure. The
 * one-argument constructor leaves info null, so show keeps the layout's default texts.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.view.View;

public abstract class SimpleTipDialog extends SimpleDialog implements View.OnClickListener {


    public SimpleTipDialog(Context context) {
        super(context);
    }

    SimpleDialogInfo info;

    public SimpleTipDialog(Context context, String title, String tips) {
        this(context);
        info = new SimpleDialogInfo();
        info.title = title;
        info.content = tips;
    }

    @Override
    public SimpleDialogInfo setDialogInfo() {
        return info;
    }

    @Override
    public abstract void clickSure();

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
}
