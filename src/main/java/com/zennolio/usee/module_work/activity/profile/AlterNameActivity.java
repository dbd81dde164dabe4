/*
 * Edits the display name the same way the introduction editor works, but with a NameLengthFilter
 * of 20, request code 1 and its own prompt. The watcher copies each change into alterNameEditStr.
 * On save, that copy goes through StringUtil.filterEmptyChar, and a non-empty result is handed to
 * AlterInfoActivity.setResult; otherwise a please_name toast is shown.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderen.module.lib.utils.StringUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_common.utils.NameLengthFilter;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;

public class AlterNameActivity extends BranchBaseActivity implements TextWatcher{

    private EditText alter_name_edit;
    private TextView save_button;
    /**
     * Null until the user first changes the field.
     */
    private String alterNameEditStr;

    /**
     * Casts context to Activity to start this screen for a result with request code 1.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlterNameActivity.class);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_name);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.name, false, true);
        alter_name_edit = (EditText) findViewById(R.id.alter_name_edit);
        save_button = (TextView) findViewById(R.id.save_button);
        // setFilters replaces any filters defined in the layout with this single
        // NameLengthFilter(20).
        InputFilter[] filters ={new NameLengthFilter(20)};
        alter_name_edit.setFilters(filters);
        alter_name_edit.addTextChangedListener(this);
    }

    private void initListener() {
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field copy is overwritten with the filtered text before the check, so a name
                // that becomes empty after filtering is rejected with the toast.
                alterNameEditStr = StringUtil.filterEmptyChar(alterNameEditStr);
                if (!TextUtils.isEmpty(alterNameEditStr)) {
                    AlterInfoActivity.setResult(AlterNameActivity.this, alterNameEditStr);
                } else {
                    ToastUtil.showToast(getString(R.string.please_name));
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

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the copy equal to the field's full text after each edit.
        alterNameEditStr = alter_name_edit.getText().toString();
    }
}
