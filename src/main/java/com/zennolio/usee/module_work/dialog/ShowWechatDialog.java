/*
 * Shows a centered dialog with a number string passed in at construction. With an empty number,
 * the number line is hidden and the layout's default text stays. Otherwise the heading becomes the
 * wechat_number string, centered, and the number is shown. The go-to-watch view only dismisses the
 * dialog.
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
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_work.R;

public class ShowWechatDialog extends MyBaseDialog {
    private TextView tvContent,tv_wechat_number,tv_go_to_watch;
    private View okBtn,layout_2;
    private String textContent,left,right;
    private String data;
    private onLookClickListener onLookClickListener;
    private TextView iv_close;
    public interface onLookClickListener{
        void onLookClick();
    }
    private Context context;
    public ShowWechatDialog(Context context, @NonNull String data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        layout_2 = inflater.inflate(R.layout.dialog_show_wechat, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);

        tvContent = (TextView) layout_2.findViewById(R.id.tv_content);
        tv_wechat_number = (TextView) layout_2.findViewById(R.id.tv_wechat_number);
        tv_go_to_watch = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);

        // TextUtils.isEmpty treats null and "" alike, so both hide the number line.
        if(TextUtils.isEmpty(data)){
            tv_wechat_number.setVisibility(View.GONE);
        }else{
            tvContent.setText(ApplicationUtils.getString(R.string.wechat_number));
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_wechat_number.setText(data);
        }
        okBtn = layout_2.findViewById(R.id.tv_be_vip);
        // This is the same view as tv_go_to_watch. Its click handler, which only dismisses, is the
        // only one set in init.
        iv_close = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    public void setContext(String context){
        this.textContent = context;
    }

    public void setLeft(String context){
        this.left = context;
    }

    public void setRight(String context){
        this.right = context;
    }

    public void setLookClickListener( onLookClickListener onLookClickListener){
        this.onLookClickListener = onLookClickListener;
    }
}
