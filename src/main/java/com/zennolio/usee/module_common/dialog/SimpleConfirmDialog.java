/*
 * Single-button notice dialog with a title, a message and one confirm button, set up through a
 * nested Builder. The Builder stores values straight into the dialog's fields, and onCreate, run
 * on the first show(), applies them to the views, so later setter calls do not reach the screen.
 * The button dismisses the dialog and then calls the optional listener. Builder.show then sets the
 * window animation and a width of 70% of the display.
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

public class SimpleConfirmDialog extends Dialog {
    private String titleStr;
    private String contentStr;
    private String btStr;

    private TextView tvTitle;
    private TextView tvContent;
    private Button btConfirm;

    /**
     * Used only when non-negative. Every View visibility constant qualifies, while a negative
     * value keeps the layout's setting.
     */
    private int titlevisible = View.VISIBLE;

    Context mContext;


    public SimpleConfirmDialog(@NonNull Context context) {
        super(context, R.style.FreeDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_simple_dialog);
        // Outside taps are ignored, though the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_self_title);
        tvContent = (TextView) findViewById(R.id.tv_self_content);
        btConfirm = (Button) findViewById(R.id.tv_self_yes);
        setDialogCenter();
    }

    /**
     * A null field leaves the layout's default text in place.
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
                // Dismissal always happens, and the listener is called afterwards only when one
                // was set.
                SimpleConfirmDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Filled only by Builder.setOnBtClickListener.
     */
    View.OnClickListener onClickListener;

    public static class Builder {
        SimpleConfirmDialog simpleConfirmDialog;

        /**
         * Creates the dialog immediately; the setters only record values until show().
         */
        public Builder(Context context) {
            simpleConfirmDialog = new SimpleConfirmDialog(context);
        }

        public Builder setOnBtClickListener(View.OnClickListener onClickListener) {
            simpleConfirmDialog.onClickListener = onClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            simpleConfirmDialog.titleStr = title;
            return this;
        }

        public Builder setTileVisible(int visible) {
            simpleConfirmDialog.titlevisible = visible;
            return this;
        }

        public Builder setContent(String content) {
            simpleConfirmDialog.contentStr = content;
            return this;
        }

        public Builder setBtText(String text) {
            simpleConfirmDialog.btStr = text;
            return this;
        }

        public void show() {
            // Window styling follows show(), once the dialog's window has been created.
            simpleConfirmDialog.show();
            simpleConfirmDialog.setWindowStyle();
        }

    }

    private void setWindowStyle() {
        Window window = getWindow();//得到窗体
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        window.setWindowAnimations(R.style.BottomAnim);

        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        // For example, a 720 px wide display gives a 504 px wide dialog.
        p.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕的0.7

        window.setAttributes(p);    //设置生效
    }

    /**
     * Centers the window and returns this for chaining; initView calls it during onCreate.
     */
    public  SimpleConfirmDialog setDialogCenter() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        return this;
    }
}
