/*
 * Collects an occupation as free text and returns it to the caller on save. The screen is opened
 * for a result with request code 6. A text watcher caches the field's text after each edit, and
 * the save button runs that cached text through StringUtil.filterEmptyChar before passing it to
 * AlterInfoActivity.setResult. Blank input keeps the screen open and shows a prompt toast.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderen.module.lib.utils.StringUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;

public class OccupationActivity extends BranchBaseActivity implements TextWatcher {
    private EditText alter_height_edit;
    private TextView save_button;
    private String alterHeightEditStr;

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OccupationActivity.class);
        ((Activity) context).startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupation);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.occupation,false,true);
        alter_height_edit = (EditText) findViewById(R.id.alter_height_edit);
        save_button = (TextView) findViewById(R.id.save_button);
    }

    private void initListener() {
        alter_height_edit.addTextChangedListener(this);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the value cached by afterTextChanged, not on a fresh read of the field.
                alterHeightEditStr = StringUtil.filterEmptyChar(alterHeightEditStr);
                if (!TextUtils.isEmpty(alterHeightEditStr)) {
                    AlterInfoActivity.setResult(OccupationActivity.this, alterHeightEditStr);
                } else {
                    ToastUtil.showToast(getString(R.string.please_occupation));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the latest text for the save handler; the other two watcher methods do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        alterHeightEditStr = alter_height_edit.getText().toString();
    }
}
