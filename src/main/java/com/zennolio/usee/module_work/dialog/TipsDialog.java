package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

/**
 * Centered notice with one button. The button closes the dialog and then calls the listener, if
 * one is set; the listener is read at click time, so it may be set after show().
 */
public class TipsDialog extends MyBaseDialog {

    private final Context context;
    private final String content;
    private onLookClickListener onLookClickListener;

    public TipsDialog(@NonNull Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        setContentView(layout);
        getWindow().setGravity(Gravity.CENTER);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_tips_content);
        tvContent.setText(content);
        layout.findViewById(R.id.tv_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onLookClickListener != null) {
                    onLookClickListener.onBeToVipClick();
                }
            }
        });
    }

    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }

    /**
     * Click on the dialog's button.
     */
    public interface onLookClickListener {
        void onBeToVipClick();
    }
}
