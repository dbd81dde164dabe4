/*
 * Builds and dismisses a simple loading dialog. createLoadingDialog inflates the message layout
 * into a title-less Dialog, shows it at once and returns it, and closeDialog dismisses that
 * returned dialog only while it is showing.
 */
package com.zennolio.usee.module_work.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;

/**
 * Small centered progress dialog with a message. The back key closes it, a touch outside does
 * not.
 */
public class LoadingDialog {

    /**
     * Builds and shows the dialog.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Inflated with no parent, since the dialog supplies the window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_loading_msg);
        tvMsg.setText(msg);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already dismissed dialog is ignored, so this can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
