/*
 * Centred prompt with a message, a dismiss-only left button and a right button that closes the
 * dialog and then calls onBeToVipClick on the listener. The message and the right label can be
 * replaced. Both are read once in onCreate, so the setters must run before the first show, and the
 * left label always comes from the layout.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

//去充值
public class GoToChargeOrSendGiftsDialog extends MyBaseDialog {
    private Context context;
    private TextView iv_close;
    private TextView okBtn;
    private TextView tvContent;
    private View layout_2;
    private String textContent;
    private onLookClickListener onLookClickListener;
    /**
     * Optional label for the right button; null or empty keeps the layout text.
     */
    private String rightButtonContent;

    public GoToChargeOrSendGiftsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2 = inflater.inflate(R.layout.dialog_go_to_charge_or_send_gifts, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
         tvContent =(TextView) layout_2.findViewById(R.id.tv_content);

        // tv_be_vip is the confirming right button and tv_go_to_watch the left one that only
        // dismisses.
        okBtn = (TextView) layout_2.findViewById(R.id.tv_be_vip);
        iv_close = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);

        if (!TextUtils.isEmpty(textContent)) {
            tvContent.setText(textContent);
        }
        // For example, setContextRightButton("") leaves the right label as the layout defines it,
        // while any non-empty string replaces it.
        if (!TextUtils.isEmpty(rightButtonContent)) {
            okBtn.setText(rightButtonContent);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onLookClickListener.onBeToVipClick();


            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Sets the message for tv_content. It has no effect after the dialog has been shown once,
     * because init has already run.
     */
    public void setContext(String context) {
        this.textContent = context;
    }
    public void setContextRightButton(String context) {
        this.rightButtonContent = context;
    }
    public void setLookClickListener(GoToChargeOrSendGiftsDialog.onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;

    }

    /**
     * Implemented by the caller; it runs only after the dialog is dismissed by the right button.
     */
    public interface onLookClickListener {
        public void onBeToVipClick();
    }
}
