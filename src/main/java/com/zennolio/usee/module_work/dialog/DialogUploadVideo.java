/*
 * Shows a full-width bottom sheet with an upload option and a cancel option. Tapping upload closes
 * the sheet and then notifies the listener registered through setOnUploadVideoListener; cancel
 * only closes it. The layout is set in onCreate, which runs on the first show, so the views exist
 * only from then on. init(Context) fixes the window to the bottom edge with the BottomAnim style,
 * full screen width and content height.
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

public class DialogUploadVideo extends MyBaseDialog {


    private TextView upload_text;
    private TextView do_cancel;
    /**
     * Called without a null check, so it must be set before the user can tap the upload option.
     */
    private DialogUploadVideo.onUploadVideoListener onUploadVideoListener;
    public void setOnUploadVideoListener(DialogUploadVideo.onUploadVideoListener onUploadVideoListener) {
        this.onUploadVideoListener = onUploadVideoListener;
    }
    public DialogUploadVideo(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_video);
        // initView must run before initListener, because the click listeners are attached to the
        // views that initView looks up.
        initView();
        initListener();
    }

    private void initView() {

        upload_text = (TextView) findViewById(R.id.upload_text);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        upload_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback runs, so the listener reacts with the
                // sheet already closed and can open another screen.
                dismiss();
                onUploadVideoListener.onUploadVideo();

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
    public boolean isCancelAble() {
        return true;
    }

    @Override
    public void init(@NonNull Context context) {
        Window windows = getWindow();
        windows.setWindowAnimations(R.style.BottomAnim);
        windows.setGravity(Gravity.BOTTOM);
        // Clearing the decor view padding lets the MATCH_PARENT width below reach both screen
        // edges.
        windows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windows.setAttributes(lp);
    }

    /**
     * Implemented by the caller to start the upload; it is invoked after the sheet is dismissed.
     */
    public interface onUploadVideoListener {
        public void onUploadVideo();

    }
}
