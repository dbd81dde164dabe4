/*
 * Edits a free-text introduction whose input passes through NameLengthFilter(50), and returns it
 * through AlterInfoActivity.setResult on save. A text watcher mirrors the field into
 * alterIntroductionEditStr. The save click runs that copy through StringUtil.filterEmptyChar and
 * accepts the result only if it is non-empty; otherwise a toast asks for an introduction.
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

public class AlterIntroductionActivity extends BranchBaseActivity implements TextWatcher {

    private EditText alter_introduction_edit;
    private TextView save_button;
    private String alterIntroductionEditStr;

    /**
     * Request code 2 sets this result apart from the name editor (1) and the height editor (3);
     * context must be an Activity for the cast.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlterIntroductionActivity.class);
        ((Activity)context).startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        initView();
        initLsitener();
    }

    private void initView() {
        setTitle(R.string.introduction, false, true);
        alter_introduction_edit = (EditText) findViewById(R.id.alter_introduction_edit);

        // setFilters replaces any filters set in the layout, so this NameLengthFilter is the only
        // one on the field.
        InputFilter[] filters ={new NameLengthFilter(50)};
        alter_introduction_edit.setFilters(filters);
        save_button = (TextView) findViewById(R.id.save_button);
        // The watcher is registered here, before any typing, so the field copy stays in step from
        // the first edit.
        alter_introduction_edit.addTextChangedListener(this);
    }

    private void initLsitener() {
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filtered string is written back into the field copy, and that filtered text
                // is what gets checked and returned.
                alterIntroductionEditStr = StringUtil.filterEmptyChar(alterIntroductionEditStr);
                if (!TextUtils.isEmpty(alterIntroductionEditStr)) {
                    AlterInfoActivity.setResult(AlterIntroductionActivity.this, alterIntroductionEditStr);
                } else {
                    ToastUtil.showToast(getString(R.string.please_introduction));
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
        // Runs after every change, including input the filter has cut down, so the copy holds
        // exactly what the field shows.
        alterIntroductionEditStr = alter_introduction_edit.getText().toString();
    }
}
