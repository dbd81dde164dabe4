/*
 * Shows a privacy statement that the user must accept or decline, with clickable passages in its
 * text that open a web page. The text is built as content1 + content2 + content3 + content2. Spans
 * colour the parts black and blue, and both content2 parts get a click handler that starts
 * WebAssetsActivity. Accepting sets AppStatus.isUserPrivacyStatement. Declining clears the login
 * token, logs out and closes the dialog.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.WebAssetsActivity;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

public class UserPrivacyStatementDialog extends MyBaseDialog {


    private View okBtn;
    private TextView iv_close;
    private View layout_2;
    /**
     * Used to inflate the layout, to resolve colours in the click span, and as the target for
     * starting the web page and logging out.
     */
    private Context context;
    private onLookClickListener onLookClickListener;
    private String textContent;
    private TextView tvContent;

    public UserPrivacyStatementDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Called from onCreate, so the layout and all spans are built each time the dialog is created.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2 = inflater.inflate(R.layout.dialog_user_privacy_statement, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        tvContent = (TextView) layout_2.findViewById(R.id.tv_content);

        String content1 = ApplicationUtils.getString(R.string.user_privacy_statement_content1);
        String content2 = ApplicationUtils.getString(R.string.user_privacy_statement_content2);
        String content3 = ApplicationUtils.getString(R.string.user_privacy_statement_content3);
        // content2 appears twice, and each occurrence gets its own blue colour span and click span
        // further down.
        String content = content1 + content2 + content3 + content2;
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        ForegroundColorSpan blackColor = new ForegroundColorSpan(Color.parseColor("#262626"));
        // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges does
        // not join that span.
        spannable.setSpan(blackColor, 0, content1.length(), 33);
        ForegroundColorSpan blueColor = new ForegroundColorSpan(Color.parseColor("#34A0FB"));
        spannable.setSpan(blueColor, content1.length() + 1, content1.length() + content2.length(), 33);

        ForegroundColorSpan blackColor2 = new ForegroundColorSpan(Color.parseColor("#262626"));
        spannable.setSpan(blackColor2, content1.length() + content2.length() + 1, content1.length() + content2.length() + content3.length() + 1, 33);
        ForegroundColorSpan blueColor2 = new ForegroundColorSpan(Color.parseColor("#34A0FB"));
        spannable.setSpan(blueColor2, content1.length() + content2.length() + content3.length() + 1, content1.length() + content2.length() + content3.length() + content2.length(), 33);

        // The clickable ranges match the two blue ranges, so only the blue text reacts to taps.
        spannable.setSpan(new UserClick(tvContent), content1.length() + 1, content1.length() + content2.length(), 33);
        spannable.setSpan(new UserClick(tvContent), content1.length() + content2.length() + content3.length() + 1, content.length(), 33);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannable);
        okBtn = layout_2.findViewById(R.id.tv_be_vip);
        iv_close = (TextView) layout_2.findViewById(R.id.tv_go_to_watch);


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UserPrivacyStatementDialog.this.dismiss();
                // The flag is set only here, on acceptance; closing the dialog in other ways
                // leaves it unchanged.
                AppStatus.isUserPrivacyStatement = true;
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Declining clears the token before logging out, then closes the dialog.
                LogManagerUtil.getLogOutManager().clearToken(context);
                LogManagerUtil.getLogOutManager().doLogOut(context);
                UserPrivacyStatementDialog.this.dismiss();
            }
        });
    }

    private class UserClick extends ClickableSpan {
        TextView comment;

        public UserClick(TextView comment) {
            this.comment = comment;
        }

        /**
         * Sets the highlight to transparent so the tap leaves no coloured box, then opens the web
         * page.
         */
        @Override
        public void onClick(@NonNull View view) {
            comment.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            WebAssetsActivity.startActivity(context);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }


    public interface onLookClickListener {
        void onBeToVipClick();
    }


    /**
     * Stores the text in textContent; the text built in init comes from string resources instead.
     */
    public void setContext(String context) {
        this.textContent = context;

    }


    public void setLookClickListener(onLookClickListener onLookClickListener) {
        this.onLookClickListener = onLookClickListener;
    }

}
