/*
 * Modal dialog with a title, a message, a confirm button and a cancel button, configured through a
 * nested Builder. The Builder writes straight into the dialog's fields, and onCreate, triggered by
 * the first show(), copies them onto the views. Setter calls after showing therefore do not reach
 * the views. Confirm dismisses and then calls the registered listener, while cancel only
 * dismisses.
 */
package com.zennolio.usee.module_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zennolio.usee.module_common.R;

public class ConfirmCancelDialog extends Dialog {

    private String titleStr;
    private String contentStr;
    private String btStr;

    private TextView tvTitle;
    private TextView tvContent;
    private Button btConfirm;
    private Button btCancel;

     /**
      * Applied only when non-negative. View.VISIBLE, INVISIBLE and GONE all pass, while a negative
      * value keeps the layout's own visibility.
      */
     private int titlevisible = View.VISIBLE;
    private Context mContext;


    public ConfirmCancelDialog(@NonNull Context context) {
        super(context, R.style.FreeDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_dialog_confirm_cancel);
        // Touching outside does not close the dialog, but the back key still can, because the
        // dialog remains cancelable.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvContent = (TextView) findViewById(R.id.content);
        btConfirm = (Button) findViewById(R.id.yes);
        btCancel = (Button) findViewById(R.id.no);
        setDialogCenter();
    }

    /**
     * Any field left null keeps the text defined in the layout.
     */
    private void initData() {
        if (titleStr != null)
            tvTitle.setText(titleStr);
        if (titlevisible >= 0) {
            tvTitle.setVisibility(titlevisible);
        }
        if (contentStr != null)
            tvContent.setText(contentStr);
        if (btStr != null) {
            btConfirm.setText(btStr);
        }

    }

    private void initEvent() {

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies. With no listener set, confirm behaves like
                // cancel.
                ConfirmCancelDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmCancelDialog.this.dismiss();
            }
        });
    }

    /**
     * Assigned only through Builder.setOnBtClickListener.
     */
    View.OnClickListener onClickListener;

    public static class Builder {
        ConfirmCancelDialog confirmCancelDialog;

        /**
         * The dialog is created at once, so each setter only stores a value until show() triggers
         * onCreate.
         */
        public Builder(Context context) {
            confirmCancelDialog = new ConfirmCancelDialog(context);
        }

        public Builder setOnBtClickListener(View.OnClickListener onClickListener) {
            confirmCancelDialog.onClickListener = onClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            confirmCancelDialog.titleStr = title;
            return this;
        }

        public Builder setTileVisible(int visible) {
            confirmCancelDialog.titlevisible = visible;
            return this;
        }

        public Builder setContent(String content) {
            confirmCancelDialog.contentStr = content;
            return this;
        }

        public Builder setBtText(String text) {
            confirmCancelDialog.btStr = text;
            return this;
        }

        /**
         * setWindowStyle runs after show so it acts on the dialog's now-created window, applying
         * the animation and the width.
         */
        public void show() {
            confirmCancelDialog.show();
            confirmCancelDialog.setWindowStyle();
        }

    }

    private void setWindowStyle() {
        Window window = getWindow();//得到窗体
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        window.setWindowAnimations(R.style.BottomAnim);

        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        // Width becomes 70% of display width, truncated; for example, a 1080 px display gives 756.
        p.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕的0.7

        window.setAttributes(p);    //设置生效
    }

    /**
     * Returns this so it can be chained; onCreate calls it through initView.
     */
    public  ConfirmCancelDialog setDialogCenter() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        return this;
    }
}
