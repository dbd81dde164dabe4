/*
 * Shows a bottom sheet that offers two photo sources, the album or the camera, plus cancel.
 * onCreate inflates the layout and binds the three rows. The album row calls onSelectPhoto and the
 * camera row calls onTakePhoto, each after dismissing the dialog; cancel only dismisses.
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
 * 相册弹框，点击照片后出来的“相册、拍照”
 */

public class DialogPhotoSelect extends MyBaseDialog {
    private TextView albums;
    private TextView take_a_photo;
    private TextView do_cancel;
    /**
     * Must be set through setOnSelectClickListener before a source row is tapped, because the
     * album and camera handlers call it without a null check.
     */
    private onSelectClickListener onSelectClickListener;

    public void setOnSelectClickListener(DialogPhotoSelect.onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public DialogPhotoSelect(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        initView();
        initListener();
    }

    private void initView() {
        albums = (TextView) findViewById(R.id.albums);
        take_a_photo = (TextView) findViewById(R.id.take_a_photo);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the listener runs, so it is already closing when
                // the chosen source opens.
                dismiss();
                onSelectClickListener.onSelectPhoto();
            }
        });
        take_a_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onSelectClickListener.onTakePhoto();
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
     * One method for each source row; cancel has no callback.
     */
    public interface onSelectClickListener {
        void onSelectPhoto();

        void onTakePhoto();
    }
}
