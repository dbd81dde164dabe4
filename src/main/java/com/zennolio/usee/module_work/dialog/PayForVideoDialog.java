/*
 * Centred top-up prompt with an optional message, an OK view that reports to a caller-set listener
 * and a cancel text that only dismisses. It mirrors PayForPhotoDialog. Its stored listener and
 * setter use PayForPhotoDialog.onLookClickListener rather than the interface declared at the end
 * of this class.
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

/**
 * 充值弹窗
 */
public class PayForVideoDialog extends MyBaseDialog {
    private View layout_2;
    private TextView tvContent;
    private String textContent;
    private View okBtn;
    private TextView iv_close;
    private Context context;
    public PayForVideoDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init(){
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2=inflater.inflate(R.layout.dialog_go_to_charge,null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        tvContent=(TextView)layout_2.findViewById(R.id.tv_content);
        // Read once while the dialog is created, so setContext only takes effect if called before
        // the first show. Null or empty keeps the layout's own text.
        if(!TextUtils.isEmpty(textContent)){
            tvContent.setText(textContent);
        }
        okBtn=layout_2.findViewById(R.id.tv_ok);
        iv_close=(TextView) layout_2.findViewById(R.id.tv_cancle);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is dereferenced directly and the dialog stays open afterwards. A
                // listener must be set before OK is tapped, and it must dismiss the dialog if that
                // is wanted.
                onLookClickListener.onLookClick();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void setContext(String context){
        textContent=context;
    }
    public void setLookClickListener(PayForPhotoDialog.onLookClickListener onLookClickListener)
    {
        this.onLookClickListener=onLookClickListener;
    }
    private PayForPhotoDialog.onLookClickListener onLookClickListener;
    public interface onLookClickListener{
        void onLookClick();
    }
}
