/*
 * Abstract notice dialog with one button. It reuses the shared dialog layout and fills the title,
 * content and ok texts from a spannable info object that a subclass supplies, with fallbacks. Ok
 * clicks go to okButtonClick. It sets up the status bar before inflating and reads the texts once,
 * in onCreate.
 */
package com.ixderen.module.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.R;

public abstract class BaseOkDialog extends Dialog implements View.OnClickListener {
    public TextView tvOk;
    public TextView tvTitle;
    public TextView tv_content;
    protected DialogSpannableStringInfo spannableStringInfo;
    Context context;

    /**
     * Same theme as the other constructor; this one also sets whether the dialog can be cancelled.
     */
    public BaseOkDialog(Context context, boolean isCancel) {
        super(context, R.style.ShareDialogLibCommon);
        this.context = context;
        setCancelable(isCancel);
    }

    public BaseOkDialog(Context context) {
        super(context, R.style.ShareDialogLibCommon);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every API level; the method chooses what to do by version and changes nothing
        // below KitKat.
        setTranslucentStatus(getWindow());
        setContentView(R.layout.dialog_base);
        init();
    }

    /**
     * 设置透明状态栏
     */
    protected void setTranslucentStatus(Window window) {
        if (window == null) {
            return;
        }
        // On Lollipop and above the content is laid out under a transparent status bar; on KitKat
        // only the translucent flag is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void init() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // The default returns an object with all fields null, which selects every fallback; an
        // override that returns null makes the reads below throw NullPointerException.
        spannableStringInfo = intiDialogSpannableStringInfo();
        // Example: if only titleText is set, the title shows it, the ok button shows R.string.ok
        // and the content shows R.string.system_tips.
        if (!TextUtils.isEmpty(spannableStringInfo.okButtonText)) {
            tvOk.setText(spannableStringInfo.okButtonText);
        } else {
            tvOk.setText(context.getString(R.string.ok));
        }
        if (!TextUtils.isEmpty(spannableStringInfo.titleText)) {
            tvTitle.setText(spannableStringInfo.titleText);
        } else {
            // With no title text the title view is hidden rather than given a default.
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(spannableStringInfo.dialogContentText)) {
            tv_content.setText(spannableStringInfo.dialogContentText);
        } else {
            tv_content.setText(context.getString(R.string.system_tips));
        }
        // Only the ok button gets this listener.
        tvOk.setOnClickListener(this);

    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            // No dismiss follows; the handler receives the dialog so it can close it itself.
            okButtonClick(this);
        }
    }

    public DialogSpannableStringInfo intiDialogSpannableStringInfo() {
        return new DialogSpannableStringInfo();
    }

    public abstract void okButtonClick(BaseOkDialog dialog);

    public class DialogSpannableStringInfo {
        public SpannableStringBuilder dialogContentText;
        public SpannableStringBuilder okButtonText;
        public SpannableStringBuilder titleText;
    }

}
