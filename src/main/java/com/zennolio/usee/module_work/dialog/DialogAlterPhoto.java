/*
 * Shows a bottom sheet with three options for an existing photo: set it as the portrait, delete
 * it, or cancel. onCreate inflates the layout and binds the three text rows. The first two rows
 * dismiss the dialog and then call the matching method on onSetPhotoClickListener; cancel only
 * dismisses.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

public class DialogAlterPhoto extends MyBaseDialog {
    private TextView set_as_portrait_text;
    private TextView delete_text;
    private TextView do_cancel;
    /**
     * Must be set with setPhotoClickListener before either action row is tapped, because the
     * handlers call it without a null check.
     */
    private onSetPhotoClickListener onSetPhotoClickListener;

    public void setPhotoClickListener(DialogAlterPhoto.onSetPhotoClickListener onSetPhotoClickListener) {
        this.onSetPhotoClickListener = onSetPhotoClickListener;
    }

    public DialogAlterPhoto(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alter_photo);
        initView();
        initListener();
    }

    private void initView() {
        set_as_portrait_text = (TextView) findViewById(R.id.set_as_portrait_text);
        delete_text = (TextView) findViewById(R.id.delete_text);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        set_as_portrait_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Called after dismiss, so the listener runs while the dialog is closing.
                onSetPhotoClickListener.onSetAsPortrait();
            }
        });
        delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onSetPhotoClickListener.onDelete();
            }
        });
        do_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void init(@NonNull Context context) {
        // Uses the same full-width bottom placement as the other sheets: BottomAnim, bottom
        // gravity, no decor padding, width MATCH_PARENT and height WRAP_CONTENT.
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnim);
        window.setGravity(Gravity.BOTTOM);
        // 设置弹窗内容填充父布局
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public boolean isCancelAble() {
        return true;
    }

    /**
     * onSetAsPortrait and onDelete map one-to-one to the two action rows; cancel has no callback.
     */
    public interface onSetPhotoClickListener {
        void onSetAsPortrait();

        void onDelete();
    }
}
