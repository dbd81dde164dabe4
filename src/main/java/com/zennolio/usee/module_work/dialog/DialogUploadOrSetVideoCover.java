/*
 * Shows a bottom sheet for a video with three rows: set the video cover, the upload_text row, and
 * cancel. Every row dismisses the dialog and then calls the listener. Unlike the photo sheets,
 * cancel is also reported, through onCancle. isCancelAble returns false here.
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
 * 上传视频或设置视频封面
 */

public class DialogUploadOrSetVideoCover extends MyBaseDialog {
    private TextView upload_text;
    private TextView do_cancel;
    private TextView tv_set_video_cover;
    /**
     * Must be set through setOnUploadVideoListener before any row is tapped, because all three
     * handlers call it without a null check.
     */
    private onUploadVideoListener onUploadVideoListener;

    public DialogUploadOrSetVideoCover(Context context) {
        super(context);
    }

    public void setOnUploadVideoListener(DialogUploadOrSetVideoCover.onUploadVideoListener onUploadVideoListener) {
        this.onUploadVideoListener = onUploadVideoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_or_set_video_cover);
        initView();
        initListener();
    }

    private void initView() {
        upload_text = (TextView) findViewById(R.id.upload_text);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
        tv_set_video_cover = (TextView) findViewById(R.id.tv_set_video_cover);

    }

    private void initListener() {
        tv_set_video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Runs after dismiss, so the listener is called while the sheet is closing.
                onUploadVideoListener.onSetVideoCover();
            }
        });
        upload_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The upload_text row reports onDeleteVideo to the listener.
                onUploadVideoListener.onDeleteVideo();
            }
        });
        do_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Cancel also notifies the listener, so the caller learns when no option was
                // chosen.
                onUploadVideoListener.onCancle();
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
        // Returns false, where the other sheets in this package return true.
        return false;
    }

    /**
     * One callback for each row, including cancel.
     */
    public interface onUploadVideoListener {
        void onSetVideoCover();

        void onDeleteVideo();

        void onCancle();
    }
}
