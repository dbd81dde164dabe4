/*
 * Shows a bottom-anchored dialog with three buttons: save a picture, forward it, or cancel. Each
 * button dismisses the dialog first. The two action buttons then report to an
 * OnBottomSelectListener, which callers attach through the nested Builder. Showing through
 * Builder.show also widens the window to the display width once the dialog is up. The buttons are
 * only wired after onCreate has inflated the layout and initView has looked them up.
 */
package com.zennolio.usee.module_work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zennolio.usee.module_work.R;

public class SavePicDialog extends Dialog {
    private static final String TAG = SavePicDialog.class.getSimpleName();
    Context mContext;
    private View btSavePic;
    private View btTransmit;
    private View btCancel;
    /**
     * Builder assigns this directly. It may stay null, and then the action buttons only dismiss.
     */
    OnBottomSelectListener onBtClickListener;
    View view;


    public SavePicDialog(@NonNull Context context) {
        super(context, R.style.FreeDialog);
        mContext = context;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the inflate and set steps below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(mContext).inflate(R.layout.im_dialog_select_save_pic, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        btSavePic = findViewById(R.id.bt_save_pic);
        btTransmit = findViewById(R.id.bt_transmit);
        btCancel = findViewById(R.id.bt_cancel);
        setDialogBottom();
    }

    private void initData() {

    }

    private void initEvent() {

        // Cancel only dismisses and never reaches the listener.
        btCancel.setOnClickListener(v -> this.dismiss());
        btSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closing.
                dismiss();
                if (onBtClickListener != null) {
                    onBtClickListener.onSelectFirst(v);
                }
            }
        });

        btTransmit.setOnClickListener(v -> {
            this.dismiss();
            if (onBtClickListener != null) {
                onBtClickListener.onSelectSecond(v);
            }
        });

    }

    /**
     * Only moves the current window to bottom gravity, and returns this for chaining. initView
     * calls it during onCreate.
     */
    public SavePicDialog setDialogBottom() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        return this;
    }

    /**
     * Builder.show calls this right after show(). For a display 1080 pixels wide, the window width
     * becomes 1080.
     */
    private void setWindowStyle() {
        Window window = this.getWindow();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowAnimations(R.style.FreeDialog);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
    }

    /**
     * onSelectFirst fires for the save button and onSelectSecond for the forward button.
     */
    public interface OnBottomSelectListener {
        void onSelectFirst(View v);

        void onSelectSecond(View v);
    }


    /**
     * The dialog is created in the constructor, so the listener setter and the final show both act
     * on that one instance.
     */
    public static class Builder
    {
        Context mContext;
        SavePicDialog talkSelectDialog;

        public Builder(Context ctx) {
            mContext = ctx;
            talkSelectDialog = new SavePicDialog(mContext);
        }


        public Builder setOnBtClickListener(OnBottomSelectListener listener) {
            talkSelectDialog.onBtClickListener = listener;
            return this;
        }


        public void show()
        {
            talkSelectDialog.show();
            talkSelectDialog.setWindowStyle();
        }

    }
}
