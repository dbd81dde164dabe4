/*
 * Screen where the user writes a question to one user and pays coins to submit it.
 * skSheTheSecretaActivity packs the avatar URL, nickname, target user id and sex into intent
 * extras, and onCreate reads them back to show the avatar, name and sex icon and to track the
 * question length. enterCommit disables the button, checks the text and posts it to
 * submitQuestion. On code 200 it stores the returned coin balance in AppStatus.ownUserInfo,
 * finishes and posts a JumpMyAskEvent. Otherwise it re-enables the button and, for code 304,
 * offers a recharge dialog.
 */
package com.zennolio.usee.module_work.activity.privateEavesdropping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.JumpMyAskEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.ListenSecretResult;
import com.zennolio.usee.module_work.global.HttpAPI;

import org.greenrobot.eventbus.EventBus;

public class AskSheTheSecretActivity extends BranchBaseActivity {
    /**
     * Extra keys shared by the launcher method and onCreate.
     */
    public static final String KEY_HEAD_URL = "KEY_HEAD_URL";
    public static final String KEY_NICK_NAME = "KEY_NICK_NAME";
    public static final String KEY_ANCHOR_ID = "KEY_ANCHOR_ID";
    public static final String KEY_SEX = "KEY_SEX";
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_left_btn)
    TextView titleLeftBtn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.picker_image_preview_photos_select)
    ImageButton pickerImagePreviewPhotosSelect;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.app_bar_layout)
    LinearLayout appBarLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.call_center_edit_content)
    EditText callCenterEditContent;
    @BindView(R.id.call_center_edit_length)
    TextView callCenterEditLength;
    @BindView(R.id.enter_commit)
    TextView enterCommit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.head_image)
    SimpleDraweeView headImage;
    /**
     * These defaults are replaced in onCreate. getStringExtra returns null when an extra is
     * absent, so headUrl and nickName can end up null.
     */
    private String headUrl = "";
    private String nickName = "";
    private int anchorId = 0;
    private int sex = -1;

    /**
     * Builds the intent from the caller's context and starts this screen; anchorId becomes the
     * toUserId of the submitted question.
     */
    public static void skSheTheSecretaActivity(Context context, String headUrl, String nickName, int anchorId, int sex) {
        Intent intent = new Intent(context, AskSheTheSecretActivity.class);
        intent.putExtra(KEY_HEAD_URL, headUrl);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_ANCHOR_ID, anchorId);
        intent.putExtra(KEY_SEX, sex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_she_the_secret);
        ButterKnife.bind(this);
        headUrl = getIntent().getStringExtra(KEY_HEAD_URL);
        nickName = getIntent().getStringExtra(KEY_NICK_NAME);
        anchorId = getIntent().getIntExtra(KEY_ANCHOR_ID, 0);
        // A missing sex extra yields 0, not the field's initial -1. Either value is treated the
        // same below, because only 1 selects a different icon.
        sex = getIntent().getIntExtra(KEY_SEX, 0);
        callCenterEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 30; for example, 12 characters shows "12/30".
                // The watcher only displays the count and does not trim the text.
                callCenterEditLength.setText(callCenterEditContent.getText().length() + "/30");
            }
        });
        FrescoUtil.loadUrl(headUrl, headImage);
        tvName.setText(nickName);
        // A value of 1 selects the ic_dynamic_nan icon; every other value, including a missing
        // extra, selects ic_dynamic_nv.
        if (sex == 1) {
            ivSex.setImageResource(R.drawable.ic_dynamic_nan);
        } else {
            ivSex.setImageResource( R.drawable.ic_dynamic_nv);
        }
        initData();
    }

    private void initData() {
        setTitle(R.string.ask_she_secret, false, true);
    }

    @OnClick(R.id.enter_commit)
    public void enterCommit() {
        // The button is disabled before anything else to block a second submit while a request is
        // in flight. Every path that does not finish the screen re-enables it.
        enterCommit.setEnabled(false);
        String question = callCenterEditContent.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a question made only of
        // spaces is still sent.
        if (TextUtils.isEmpty(question)) {
            enterCommit.setEnabled(true);
            ToastUtil.showToast(ApplicationUtils.getString(R.string.write_you_secret));
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.submitQuestion());
        requestParam.put("content", question);
        requestParam.put("toUserId", anchorId);
        // The global AppStatus.pointId is set to the coin-ask value before the request is queued.
        AppStatus.pointId =  PointIdStatus.COINASKTHEANCHORASECRET;
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.text_submit_question_success);
                    // The cached balance is overwritten with the coin value from the response
                    // data, so the submit must return data on success.
                    AppStatus.ownUserInfo.setUserCash(respone.getData().getCoin());
                    finish();
                    // The event is posted after finish() has been called.
                    EventBus.getDefault().post(new JumpMyAskEvent());
                }
                else {
                    // Any non-200 code re-enables the button. Only 304 gives the user feedback;
                    // other codes show nothing.
                    enterCommit.setEnabled(true);
                    // 304: not enough coins
                    if (respone.getCode() == 304){
                        showGoToRechargeDialog();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(String error) {
                // The button is re-enabled before the base failure handling runs, so the user can
                // retry.
                enterCommit.setEnabled(true);
                super.onFailure(error);
            }
        });
    }

    private void showGoToRechargeDialog() {
        // The click listener is attached after show(). Tapping opens RechargeActivity and then
        // dismisses the dialog.
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(AskSheTheSecretActivity.this);
                goToChargeDialog.dismiss();
            }
        });
    }
}
