/*
 * Collects a feedback text and an optional contact and posts both to the feedback endpoint. Both
 * edit fields share one TextWatcher, which copies their current text into contactWayStr and
 * editContentStr after every change and refreshes the length counter. The submit click checks
 * those copies and then calls doUserFeedBack, which closes the screen when the server answers 200.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.StringUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.Config;

public class CallCenterActivity extends BranchBaseActivity implements TextWatcher {
    private TextView editLength;
    private EditText contactWay;
    private TextView enterCommit;
    /**
     * Copies of the two fields' text, refreshed by afterTextChanged; both stay null until either
     * field is first edited.
     */
    private String contactWayStr;
    private EditText editContent;
    private String editContentStr;

    public static void startCallCenterActivity(Context context) {
        Intent intent = new Intent(context, CallCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hidden by default and shown only for one channel code in initView.
     */
    @BindView(R.id.tv_QQ)
    TextView tvQq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        setTitle(R.string.call_center, false, true);
        editContent = findViewById(R.id.call_center_edit_content);
        editLength = findViewById(R.id.call_center_edit_length);
        contactWay = findViewById(R.id.contact_way);
        enterCommit = findViewById(R.id.enter_commit);

        String channelCode = Config.getChannelCode(this);
        // Exact string match against the configured channel code; every other channel keeps the
        // view hidden.
        if ("200152".equals(channelCode)) {
            tvQq.setVisibility(View.VISIBLE);
        }
        // Registering the activity on both fields means an edit to either one refreshes both
        // copies.
        editContent.addTextChangedListener(this);
        contactWay.addTextChangedListener(this);
    }

    private void initListener() {
        enterCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is required. The contact is optional, but if it is given it must
                // pass at least one of the email, isQQCorrect or isNumberIc checks before anything
                // is sent.
                if (!TextUtils.isEmpty(editContentStr)) {
                    if (!TextUtils.isEmpty(contactWayStr)) {
                        if (StringUtil.isEmail(contactWayStr) || StringUtil.isQQCorrect(contactWayStr) || StringUtil.isNumberIc(contactWayStr)) {
                            doUserFeedBack();
                        } else {
                            ToastUtil.showToast(getString(R.string.usable_contact_way));
                        }
                    } else {
                        doUserFeedBack();
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.no_input_miaoshu));
                }
            }
        });
    }

    /**
     * Sends the description as content and the contact as phone.
     */
    private void doUserFeedBack() {
        RequestParam params = new RequestParam(HttpAPI.doUserFeedBack());
        params.put("content", editContentStr);
        params.put("phone", contactWayStr);
        HttpSender.enqueuePost(params, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                // Skips the toast and finish when the screen is already closing.
                if (isFinishing()) return;
                if (result.getCode() == 200) {
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.upload_success));
                    finish();
                } else {
                    ToastUtil.showToast(result.getMsg());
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
        // Both fields are read here, so whichever field changed, both copies stay current.
        editContentStr = editContent.getText().toString();
        contactWayStr = contactWay.getText().toString();
        // The counter is updated on every edit, including when the description is emptied. Example: 12 characters →
        // "12 /500 ".
        if (editContentStr != null) {
            editLength.setText(editContentStr.length() + " /500 ");
        }
    }

}
