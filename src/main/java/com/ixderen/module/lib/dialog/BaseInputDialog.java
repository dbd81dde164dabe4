/*
 * Abstract input dialog with a title, a message, a text field and two buttons. A subclass supplies
 * the texts through setDialogInfo and receives the entered text in clickSure. Texts are applied
 * again and the field is cleared on each show, and either button dismisses the dialog.
 */
package com.ixderen.module.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderen.module.lib.R;

public abstract class BaseInputDialog extends Dialog implements View.OnClickListener {


    public EditText vInput;
    public TextView vTitle;
    public TextView vContent;
    public BaseInputDialogInfo dialogInfo;

    public BaseInputDialog(Context context) {
        super(context,R.style.ShareDialogLibCommon);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_input);
        initView();
    }

    void initView() {
        vTitle = (TextView) findViewById(R.id.tv_title);
        vContent = (TextView) findViewById(R.id.tv_content);
        TextView vSure = (TextView) findViewById(R.id.tv_sure);
        TextView vCancel = (TextView) findViewById(R.id.tv_cancle);
        vSure.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vInput = (EditText) findViewById(R.id.ed_input);
        // setView also runs from show, so on the first show it runs twice: once in onCreate inside
        // super.show, then again after it returns.
        setView();
    }

    public void setView(){
        // Called again on each show, so the returned texts may change between shows.
        dialogInfo = setDialogInfo();
        if (dialogInfo != null) {
            // An empty field keeps whatever the view already shows, which may be text from an
            // earlier show.
            if (!TextUtils.isEmpty(dialogInfo.title)) {
                vTitle.setText(dialogInfo.title);
            }
            if (!TextUtils.isEmpty(dialogInfo.content)) {
                vContent.setText(dialogInfo.content);
            }

            if (!TextUtils.isEmpty(dialogInfo.hint)) {
                vInput.setHint(dialogInfo.hint);
            }
            // Cleared only when the info is non-null; a null info leaves earlier input in place.
            vInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            clickCancel();
        } else {
            // The EditText's live text is passed before dismiss runs.
            clickSure(vInput.getText());
        }
        // Dismiss follows both handlers, so they need not close the dialog.
        dismiss();
    }


    public abstract BaseInputDialogInfo setDialogInfo();

    public abstract void clickSure(CharSequence text);

    public void clickCancel(){

    }

    @Override
    public void show() {
        super.show();
        setView();
    }

    public class BaseInputDialogInfo {
        public String title;
        public String content;
        public String hint;
    }

}
