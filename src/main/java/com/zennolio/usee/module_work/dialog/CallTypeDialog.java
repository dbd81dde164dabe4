/*
 * Shows a bottom sheet where the user picks a voice call or a video call, or cancels. onCreate
 * inflates the layout, looks up the three rows and wires their clicks. Each call choice dismisses
 * the dialog first and then reports to the optional CallTypeListener, with true for video and
 * false for voice. Cancel only dismisses.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

public class CallTypeDialog extends MyBaseDialog {

    public CallTypeDialog(@NonNull Context context)
    {
        super(context);
    }
    LinearLayout llVioceCall;
    LinearLayout llVideoCall;
    TextView do_cancel;
    /**
     * Optional; when it is null, picking a call type just closes the dialog.
     */
    private CallTypeListener listener;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_type);
        // initView must run before initListener, because the listeners are attached to the views
        // that initView looks up.
        initView();
        initListener();
    }

    /**
     * Makes the window a full-width sheet anchored to the bottom, with the BottomAnim transition.
     * Zeroing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
     */
    @Override public void init(@NonNull Context context) {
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

    private void initView() {
        llVioceCall = (LinearLayout) findViewById(R.id.ll_voice_call);
        llVideoCall = (LinearLayout) findViewById(R.id.ll_video_call);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        llVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it is already closing when the
                // listener runs.
                dismiss();
                if(listener != null)
                {
                    listener.onClickType(true);
                }
            }
        });
        llVioceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null)
                {
                    listener.onClickType(false);
                }
            }
        });
        do_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override public boolean isCancelAble() {
        return true;
    }

    /**
     * Can be called before or after the dialog is shown, because the click handlers read the field
     * at click time.
     */
    public void setCallTypeListener(CallTypeListener listener)
    {
        this.listener = listener;
    }

    public interface CallTypeListener
    {
        void onClickType(boolean isVideo);
    }
}
