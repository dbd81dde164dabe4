/*
 * Lets the user enter a free-text emotional state and returns it to the caller. startActivity
 * opens the screen for a result. The text watcher keeps a copy of the field's text, and the save
 * click filters that copy and passes any non-empty result to AlterInfoActivity.setResult.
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

public class EmotionalStateActivity extends BranchBaseActivity implements TextWatcher {

    private EditText alter_height_edit;
    private String alterHeightEditStr;
    private TextView save_button;

    /**
     * The context must be an Activity for the cast to succeed; the caller receives the result
     * under request code 7.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EmotionalStateActivity.class);
        ((Activity) context).startActivityForResult(intent, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_occupation layout, so the edit and save ids match that layout.
        setContentView(R.layout.activity_occupation);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.emotional_state , false , true);
        alter_height_edit = findViewById(R.id.alter_height_edit);
        save_button = findViewById(R.id.save_button);
    }

    private void initListener() {
        alter_height_edit.addTextChangedListener(this);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering runs before the empty check, so input that the filter reduces to
                // nothing is rejected with the toast.
                alterHeightEditStr = StringUtil.filterEmptyChar(alterHeightEditStr);
                if (!TextUtils.isEmpty(alterHeightEditStr)) {
                    AlterInfoActivity.setResult(EmotionalStateActivity.this, alterHeightEditStr);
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

    @Override
    public void afterTextChanged(Editable s) {
        // Stays null until the first edit, which TextUtils.isEmpty treats as empty when the
        // filtered copy is checked.
        alterHeightEditStr = alter_height_edit.getText().toString();
    }

}
