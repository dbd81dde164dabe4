/*
 * Lets the user enter a phone number with a country prefix, request a verification code and submit
 * it. Depending on the int passed as the "tag" extra, the submission either binds the phone to the
 * current account or authenticates it. Two text watchers enable the send button once the number
 * reaches 7 characters and no countdown is running. They enable the submit button while both the
 * number and the code fields qualify. Click handlers pass the inputs to LoginByPhonePresenter,
 * whose results come back through the View callbacks, and a Handler runs a 60-second countdown on
 * the send button after a code is sent.
 */
package com.zennolio.usee.module_work.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.base.BaseActivityManager;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.Event.BindSuccessEvent;
import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BindingPhoneNumberOrWhchatActivity;
import com.zennolio.usee.module_work.activity.BranchBaseMVPActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.profile.AlterCountryForLoginActivity;
import com.zennolio.usee.module_work.dialog.GotoBindingDialog;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneActivity extends BranchBaseMVPActivity<LoginByPhonePresenter> implements LoginByPhoneConstract.View {

    private static final String TAG = "LoginByPhoneActivity";
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.confirm_code)
    EditText confirmCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.tv_login_by_phone)
    TextView tvLoginByPhone;
    /**
     * False from a successful send until the countdown ends; the phone watcher checks it so that
     * typing cannot re-enable the send button mid-countdown.
     */
    private boolean iSecondCountFinish = true;
    /**
     * Seconds left in the countdown; the handler decrements it and resets it to 60 once it has
     * reached 0.
     */
    private int second_count = 60;
    private String mobileNumber;
    private static final int SEND_CODE = 1;
    /**
     * isPhone and isVerifyCode are written only by the text watchers and combined in
     * setLoginButton.
     */
    private boolean isPhone;
    private boolean isVerifyCode;
    private static final int REQ_CODE_CONTACTS = 2;
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private String phonePrefix;
    private String code;
    private RequestParam requestParam;
    private GotoBindingDialog gotoBindingDialog;
    /**
     * Mode from the intent extra: 1 selects the bind path and 2 the auth path. Any other value,
     * including the default 0 when the extra is absent, makes both send and submit do nothing.
     */
    private int tag;

    public static void startActivity(Context context, int tag) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("tag",tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        tag = getIntent().getIntExtra("tag",0);
        setTitle(R.string.bind_phone_number,false,true);
        initListener();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (LoginByPhonePresenter) new LoginByPhonePresenter().attachView(this);
    }

    private void initListener() {
        // Both buttons start disabled; the watchers below enable them as input arrives.
        sendCode.setEnabled(false);
        tvLoginByPhone.setEnabled(false);
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any 7 or more characters count as a phone number, with no digit or format check.
                // For example, "1234567" enables send if no countdown is running, while "123456"
                // disables it.
                if (phoneNumber.getText().toString().length() >= 7) {
                    isPhone = true;
                    if (iSecondCountFinish)
                        sendCode.setEnabled(true);
                } else {
                    sendCode.setEnabled(false);
                    isPhone = false;
                }
                setLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts; its length is not checked.
                if (TextUtils.isEmpty(confirmCode.getText())) {
                    isVerifyCode = false;
                } else {
                    isVerifyCode = true;
                }
                setLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each watcher calls this after updating its own flag, so submit reflects the latest state of
     * both fields.
     */
    private void setLoginButton() {
        if (isPhone && isVerifyCode) {
            tvLoginByPhone.setEnabled(true);
        } else {
            tvLoginByPhone.setEnabled(false);
        }
    }


    private void showKebord() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }


    //发送或者重新发送验证码
    @OnClick(R.id.send_code)
    public void sendCode() {
        // The prefix is taken from the label text, which onActivityResult may have replaced with a
        // picked country's prefix.
        mobileNumber = this.phoneNumber.getText().toString();
        phonePrefix = tvPhonePrefix.getText().toString();
        // An empty number or prefix does nothing at all. The countdown does not start here but in
        // sendCodeSuccess.
        if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(phonePrefix)){
            if(tag == 1){
            mPresenter.sendCode(mobileNumber, phonePrefix);
            }else if(tag == 2){
                mPresenter.authsendCode(mobileNumber, phonePrefix);
            }
        }
    }


    @OnClick(R.id.tv_login_by_phone)
    public void loginByPhone() {
        mobileNumber = phoneNumber.getText().toString();
        code = confirmCode.getText().toString();
        phonePrefix = tvPhonePrefix.getText().toString();
        // All three inputs must be non-empty. Otherwise a toast names the first missing one of
        // number and code; an empty prefix alone shows no message.
        if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phonePrefix)) {
            if(tag == 1){
                // The bind path asks for confirmation first, reusing one dialog instance across
                // submits. onBeVipClick sends the bind request with the current field values and
                // leaves the dialog open until bindPhoneSuccess or bindPhoneFalied dismisses it.
                // onGotoWatchClick only closes it.
                if (gotoBindingDialog == null) {
                    gotoBindingDialog = new GotoBindingDialog(this);
                }
                gotoBindingDialog.show();
                gotoBindingDialog.setLookClickListener(new GotoBindingDialog.onLookClickListener() {
                    @Override
                    public void onGotoWatchClick() {

                        gotoBindingDialog.dismiss();
                    }

                    @Override
                    public void onBeVipClick() {
                        mPresenter.bindPhoneNumber(mobileNumber, phonePrefix, code);
                    }
                });
            }else if(tag == 2){
                // The auth path submits at once, with no confirmation dialog.
                mPresenter.authPhoneNumber(mobileNumber,phonePrefix,code);
            }

        } else {
            if (TextUtils.isEmpty(mobileNumber)) {
                ToastUtil.showToast(ApplicationUtils.getString(R.string.please_write_correct_phone_number));
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(ApplicationUtils.getString(R.string.please_write_code));
            }
            return;
        }
    }

    @OnClick(R.id.ll_choose_contact)
    public void chooseContactClick() {
        //跳转到切换国家的界面
        AlterCountryForLoginActivity.startActivity(this);
    }

    //选择联系人
    private void chooseContact() {
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                readContacts(REQ_CODE_CONTACTS);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        }, Manifest.permission.READ_CONTACTS);
    }

    private void readContacts(final int requestCode) {
        Intent intent = new Intent();
        Uri uri = Uri.parse("content://com.android.contacts");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(uri);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void loginSuccess() {
        // Closes any LoginActivity still open before starting MainActivity, so going back from the
        // main screen does not return to login.
        BaseActivityManager.getInstance().finishActivity(LoginActivity.class);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        // Marks the countdown as running and posts the first tick immediately; the handler then
        // reschedules itself every second.
        iSecondCountFinish = false;
        handler.sendEmptyMessageDelayed(SEND_CODE, 0);
    }

    @Override
    public void bindPhoneSuccess() {
        dismissDialog();
        ToastUtil.showToast(ApplicationUtils.getString(R.string.bind_phone_number_success));
        AppStatus.ownUserInfo.setGuestBind(true);
        EventBus.getDefault().post(new BindSuccessEvent());
        LogManagerUtil.getLogOutManager().loginByVisitorBindSuccess();
        // Finishing through BaseActivityManager closes this screen and also
        // BindingPhoneNumberOrWhchatActivity, which a plain finish() would leave open.
        BaseActivityManager.getInstance().finishActivity(LoginByPhoneActivity.class);
        BaseActivityManager.getInstance().finishActivity(BindingPhoneNumberOrWhchatActivity.class);
    }

    @Override
    public void authPhoneSuccess() {
        ToastUtil.showToast(ApplicationUtils.getString(R.string.bind_phone_number_success));
        // Unlike the bind path, this sets the mobile-bind flag rather than the guest-bind flag,
        // and it posts no event.
        AppStatus.ownUserInfo.setMobileBind(true);
        BaseActivityManager.getInstance().finishActivity(LoginByPhoneActivity.class);
        BaseActivityManager.getInstance().finishActivity(BindingPhoneNumberOrWhchatActivity.class);
    }

    @Override
    public void bindPhoneFalied() {
       dismissDialog();
    }

    @Override
    public void authPhoneFalied() {

    }

    /**
     * The null check is needed because the dialog exists only after a submit in bind mode.
     */
    private void dismissDialog(){
        if (gotoBindingDialog!=null){
            gotoBindingDialog.dismiss();
        }
    }

    /**
     * Meant to be called with the picker activity as context; a context that is not an Activity
     * throws ClassCastException. It stores the chosen country under "courty", sets result code 16
     * on that activity and finishes it, matching what onActivityResult below checks.
     */
    public static void setResult(Context context, CountryPhonePrefixEntity.DataBean courty) {
        Intent intent = new Intent();
        intent.putExtra("courty", courty);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 16 together with request code 4 is handled. A non-empty prefix replaces
        // the shown one; an empty prefix leaves it unchanged.
        if (resultCode == 16 && requestCode == 4) {
            CountryPhonePrefixEntity.DataBean courty = (CountryPhonePrefixEntity.DataBean) data.getSerializableExtra("courty");
            String prefix = courty.getPhonePrefix();
            if (!TextUtils.isEmpty(prefix) && prefix != null)
                tvPhonePrefix.setText(prefix);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so that none runs against the views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * One SEND_CODE message per second drives the countdown. Starting from 60, the first tick
     * shows "59(s)" and the 60th shows "0(s)". The 61st finds 0, resets the count to 60, restores
     * the send label and re-enables the button whatever the number field now holds.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_CODE) {
                if (second_count > 0) {
                    second_count--;
                    sendCode.setText(second_count + "(s)");
                    sendCode.setEnabled(false);
                    handler.sendEmptyMessageDelayed(SEND_CODE, 1000);
                } else {
                    iSecondCountFinish = true;
                    second_count = 60;
                    sendCode.setText(getResources().getString(R.string.send_code));
                    sendCode.setEnabled(true);
                }
            }
        }
    };
}
