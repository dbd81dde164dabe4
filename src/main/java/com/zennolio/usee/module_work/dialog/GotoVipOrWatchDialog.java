/*
 * Centred prompt with a message, a watch button, a VIP button and a close image. The watch and VIP
 * buttons each dismiss the dialog and then call their own listener method; the close image only
 * dismisses. The message and the watch label can be set before the first show and are applied in
 * init when non-empty. The VIP label always comes from dialog_go_to_vip_or_watch.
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
 * 去vip或者观看
 */
public class GotoVipOrWatchDialog extends MyBaseDialog {


    private Context context;
    private ImageView iv_close;
    private View okBtn;
    private TextView tvContent;
    private View layout_2;
    private String textContent;
    private TextView tv_be_vip;
    private TextView tv_go_to_watch;
    private String leftText;
    /**
     * Used by both text buttons without a null check, so it must be set before the dialog is
     * shown.
     */
    private onLookClickListener onLookClickListener;
    public GotoVipOrWatchDialog(@NonNull Context context) {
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
        layout_2 = inflater.inflate(R.layout.dialog_go_to_vip_or_watch, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        tvContent = (TextView) layout_2.findViewById(R.id.tv_content);
        tv_go_to_watch = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);
        tv_be_vip = (TextView) layout_2.findViewById(R.id.tv_be_vip);
        // This close control is an ImageView in this layout and gives a third way out that
        // triggers no callback.
        iv_close = (ImageView) layout_2.findViewById(R.id.iv_close);
        tv_go_to_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the caller acts with this dialog already
                // closed, whichever button was tapped.
                dismiss();
                onLookClickListener.onGotoWatchClick();


            }
        });
        tv_be_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
               onLookClickListener.onBeVipClick();

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // For example, setLeftText("") keeps the watch button's layout label, while
        // setContext(null) keeps the layout's message.
        if (!TextUtils.isEmpty(textContent)) {
            tvContent.setText(textContent);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_go_to_watch.setText(leftText);
        }



    }

    /**
     * Read once in init; calling it after the first show changes nothing on screen.
     */
    public void setContext(String context) {
        this.textContent = context;
    }

    public void setLeftText(String context) {
        this.leftText= context;
    }
    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;

    }

    /**
     * Exactly one method runs per button tap; closing through iv_close calls neither.
     */
    public interface onLookClickListener {
        public void onGotoWatchClick();
        public void onBeVipClick();
    }
}
