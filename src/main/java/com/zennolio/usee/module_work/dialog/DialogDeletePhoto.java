/*
 * Shows a bottom sheet that confirms deleting a photo. onCreate inflates the layout, binds the
 * delete and cancel rows and wires their clicks. Delete dismisses the dialog and then calls
 * onDelete on the registered listener; cancel only dismisses.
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

/**
 * 删除照片弹框
 */

public class DialogDeletePhoto extends MyBaseDialog {
    private TextView delete_text;
    private TextView do_cancel;
    /**
     * Must be set through setPhotoClickListener before delete is tapped, because the handler calls
     * it without a null check.
     */
    private onDeletePhotoClickListener onDeletePhotoClickListener;

    public void setPhotoClickListener(DialogDeletePhoto.onDeletePhotoClickListener onDeletePhotoClickListener) {
        this.onDeletePhotoClickListener = onDeletePhotoClickListener;
    }

    public DialogDeletePhoto(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_photo);
        initView();
        initListener();
    }

    private void initView() {
        delete_text = (TextView) findViewById(R.id.delete_text);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Runs after dismiss, so the listener is called while the dialog is closing.
                onDeletePhotoClickListener.onDelete();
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
     * A single callback; cancel reports nothing.
     */
    public interface onDeletePhotoClickListener {
        void onDelete();
    }
}
