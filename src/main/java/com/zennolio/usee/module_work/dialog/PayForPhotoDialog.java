/*
 * Centred prompt for paying to view a photo. It shows an optional message, reports the OK tap to a
 * caller-set listener and closes itself on the close icon. The OK tap does not dismiss, so the
 * listener decides what follows. onLookClickListener is also the callback type that
 * PayForVideoDialog stores.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

/**
 * 看图支付提示弹窗
 */
public class PayForPhotoDialog extends MyBaseDialog{
    private View layout_2;
    private TextView tvContent;
    private String textContent;
    private View okBtn;
    private ImageView iv_close;
    private Context context;
    public PayForPhotoDialog(@NonNull Context context) {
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
        layout_2=inflater.inflate(R.layout.dialog_pay_for_photo,null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);

        tvContent=(TextView)layout_2.findViewById(R.id.tv_content);
        // textContent is read only here, during onCreate, so setContext must be called before the
        // dialog is first shown. A null or empty text keeps the layout's default message.
        if(!TextUtils.isEmpty(textContent)){
            tvContent.setText(textContent);
        }
        okBtn=layout_2.findViewById(R.id.tv_ok);
        iv_close=(ImageView)layout_2.findViewById(R.id.iv_close);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setLookClickListener must be called before the
                // user can tap OK.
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
    public void setLookClickListener(onLookClickListener onLookClickListener)
    {
        this.onLookClickListener=onLookClickListener;
    }
    private onLookClickListener onLookClickListener;
    public interface onLookClickListener{
        void onLookClick();
    }
}
