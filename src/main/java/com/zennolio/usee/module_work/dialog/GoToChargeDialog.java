/*
 * Centred two-button prompt whose message and both button labels can each be overridden. The
 * layout is built in onCreate, so setContext, setLeft and setRight take effect only when called
 * before the first show. The right button closes the dialog and then calls onLookClick on the
 * listener; the left button only closes it.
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

//去充值的弹窗
public class GoToChargeDialog extends MyBaseDialog {
    private Context context;
    private TextView iv_close;
    private View okBtn;
    private TextView tvContent;
    private View layout_2;
    private String textContent;
    private TextView tv_be_vip;
    private TextView tv_go_to_watch;
    private String left;
    private String right;
    /**
     * Public and also settable through setLookClickListener. The right button calls it without a
     * null check, so it must be set before showing.
     */
    public GoToChargeDialog.onLookClickListener onLookClickListener;

    public GoToChargeDialog(@NonNull Context context) {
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
        layout_2 = inflater.inflate(R.layout.dialog_go_to_charge, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        tvContent = (TextView) layout_2.findViewById(R.id.tv_content);
        tv_go_to_watch = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);
        tv_be_vip = (TextView) layout_2.findViewById(R.id.tv_be_vip);

        // Null or empty strings keep the layout's own text. For example, setLeft("") leaves the
        // left label unchanged.
        if (!TextUtils.isEmpty(textContent)) {
            tvContent.setText(textContent);
        }
        if (!TextUtils.isEmpty(left)) {
            tv_go_to_watch.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            tv_be_vip.setText(right);
        }
        // okBtn and iv_close are looked up again by the same ids, so they are the same views as
        // tv_be_vip and tv_go_to_watch.
        okBtn = layout_2.findViewById(R.id.tv_be_vip);
        iv_close = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onLookClickListener.onLookClick();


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
     * Stores the message for tv_content. init reads it once, in onCreate.
     */
    public void setContext(String context) {
        this.textContent = context;
    }

    public void setLeft(String context) {
        this.left = context;
    }

    public void setRight(String context) {
        this.right = context;
    }

    public void setLookClickListener(GoToChargeDialog.onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;

    }

    public interface onLookClickListener {
        public void onLookClick();
    }

}
