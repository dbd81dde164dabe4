/*
 * Abstract confirmation dialog with two buttons. It inflates a shared layout and fills the cancel,
 * ok and content texts from info objects that subclasses supply, falling back to string resources.
 * Button clicks go to abstract handlers. Subclasses override intiDialogSpannableStringInfo, or the
 * deprecated intiDialogInfo, to give text, and they implement leftButtonClick and
 * rightButtonClick. Texts are read only in onCreate.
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

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    public TextView tvCancle;
    public TextView tvOk;
    public TextView tv_content;
    protected DialogInfo info;
    protected DialogSpannableStringInfo spannableStringInfo;
    /**
     * Kept because init resolves its fallback strings through it.
     */
    Context context;

    public BaseDialog(Context context, boolean isCanChoose) {
        // Both constructors use the ShareDialogLibCommon theme; this one also sets whether the
        // dialog can be cancelled.
        this(context, R.style.ShareDialogLibCommon);
        this.context = context;
        setCancelable(isCanChoose);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied only on API 23 and above, so from this call only the Lollipop branch of
        // setTranslucentStatus runs.
        if (Build.VERSION.SDK_INT >= 23) {
            setTranslucentStatus(getWindow());
        }
        setContentView(R.layout.dialog_base);
        // init must follow setContentView because it looks up views in that layout.
        init();
    }

    /**
     * 设置透明状态栏
     */
    protected void setTranslucentStatus(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            // These flags let the content extend under the status bar with stable insets; the bar
            // itself is then painted transparent.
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
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Both info objects are built before any text is chosen; an override that returns null
        // makes the field reads below throw NullPointerException.
        info = intiDialogInfo();
        spannableStringInfo = intiDialogSpannableStringInfo();
        // Each text falls back in the same order: spannable info, then plain DialogInfo, then a
        // string resource. Example: if only info.leftButtonText is set, to "No", the cancel button
        // shows "No" and the ok button shows R.string.ok.
        if (!TextUtils.isEmpty(spannableStringInfo.leftButtonText)) {
            tvCancle.setText(spannableStringInfo.leftButtonText);
        } else if (!TextUtils.isEmpty(info.leftButtonText)) {
            tvCancle.setText(info.leftButtonText);
        } else {
            tvCancle.setText(context.getString(R.string.cancel));
        }
        if (!TextUtils.isEmpty(spannableStringInfo.rightButtonText)) {
            tvOk.setText(spannableStringInfo.rightButtonText);
        } else if (!TextUtils.isEmpty(info.rightButtonText)) {
            tvOk.setText(info.rightButtonText);
        } else {
            tvOk.setText(context.getString(R.string.ok));
        }
        if (!TextUtils.isEmpty(spannableStringInfo.dialogContentText)) {
            tv_content.setText(spannableStringInfo.dialogContentText);
        } else if (!TextUtils.isEmpty(info.dialogContentText)) {
            tv_content.setText(info.dialogContentText);
        } else {
            tv_content.setText(context.getString(R.string.system_tips));
        }

        // No dismiss follows a click; the handlers receive the dialog so they can close it
        // themselves.
        tvOk.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // Dispatch is by view id, and only the two buttons have this listener.
        if (id == R.id.tv_ok) {
            rightButtonClick(this);
        } else if (id == R.id.tv_cancle) {
            leftButtonClick(this);
        }
    }

    @Deprecated public DialogInfo intiDialogInfo() {
        return new DialogInfo();
    }

    public DialogSpannableStringInfo intiDialogSpannableStringInfo() {
        return new DialogSpannableStringInfo();
    }

    public abstract void leftButtonClick(BaseDialog dialog);

    public abstract void rightButtonClick(BaseDialog dialog);

    /**
     * Non-static inner classes, so each instance needs an enclosing dialog. The default factories
     * create them with all fields null, which selects every fallback.
     */
    @Deprecated public class DialogInfo {
        public String dialogContentText;
        public String leftButtonText;
        public String rightButtonText;
    }

    public class DialogSpannableStringInfo {
        public SpannableStringBuilder dialogContentText;
        public SpannableStringBuilder leftButtonText;
        public SpannableStringBuilder rightButtonText;
    }

}
