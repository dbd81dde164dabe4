/*
 * Base for a two-button confirm dialog. Subclasses supply the title and content through
 * setDialogInfo and the sure action through clickSure. The text is applied in show, after
 * super.show has run onCreate and the views exist, so setDialogInfo is asked again on every show.
 * Either button runs its hook and then dismisses.
 */
package com.zennolio.usee.module_work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;

public abstract class SimpleDialog extends Dialog implements android.view.View.OnClickListener {

    Context context;

    public SimpleDialog(Context context) {
        super(context, R.style.ShareDialogLibCommon);
        this.context = context;
    }

    TextView vTitle;
    TextView vContent;
    SimpleDialogInfo dialogInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        initView();
    }

    public abstract void clickSure();

    /**
     * Does nothing by default; override it to react to cancel.
     */
    public void clickCancel() {

    }


    void initView() {

        vTitle = (TextView) findViewById(R.id.tv_title);
        vContent = (TextView) findViewById(R.id.tv_content);

        TextView vSure = (TextView) findViewById(R.id.tv_sure);
        TextView vCancel = (TextView) findViewById(R.id.tv_cancle);
        vSure.setOnClickListener(this);
        vCancel.setOnClickListener(this);


    }

    void setView() {
        dialogInfo = setDialogInfo();
        if (dialogInfo != null) {

            // A blank title or content keeps the layout's default text rather than clearing it.
            if (!TextUtils.isEmpty(dialogInfo.title)) {
                vTitle.setText(dialogInfo.title);
            }

            if (!TextUtils.isEmpty(dialogInfo.content)) {
                vContent.setText(dialogInfo.content);
            }
        }


    }

    public abstract SimpleDialogInfo setDialogInfo();

    @Override
    public void onClick(View v) {
        // Any view other than the cancel one counts as sure.
        if (v.getId() == R.id.tv_cancle) {
            clickCancel();
        } else {
            clickSure();
        }
        dismiss();
    }

    @Override
    public void show() {
        // super.show must come first, because onCreate, which finds vTitle and vContent, runs
        // during the first show.
        super.show();
        setView();
    }

    public class SimpleDialogInfo {
        public String title;
        public String content;
    }
}
