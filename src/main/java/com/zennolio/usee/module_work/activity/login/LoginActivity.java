/*
 * Login screen that offers several routes into the app and hands the network work to
 * LoginPresenter, which reports back through the LoginConstract.View callbacks implemented here.
 * The routes are username and password (hidden until the logo is tapped five times quickly),
 * visitor login after the READ_PHONE_STATE permission, third-party authorization through ShareSDK,
 * and an SMS code request with a 60 second countdown. Clicks are wired by ButterKnife, and
 * ShareSDK results arrive through the PlatformActionListener methods. Once the presenter calls
 * loginSuccess, the screen opens either the registration flow or MainActivity and finishes. A
 * static isOpen flag, set in onCreate and cleared in onDestroy, stops startThisActivity from
 * stacking a second instance.
 */
package com.zennolio.usee.module_work.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BranchBaseMVPActivity;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.profile.AlterCountryForLoginActivity;
import com.zennolio.usee.module_work.activity.register.RegisterActivity;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

import java.util.HashMap;
import java.util.List;

/**
 * function: 登录页面
 */

public class LoginActivity extends BranchBaseMVPActivity<LoginPresenter> implements LoginConstract.View, PlatformActionListener {


    private static final String TAG = "LoginActivity";

    /**
     * Static, so it is shared by every caller of startThisActivity and stays true from onCreate
     * until onDestroy of the current instance.
     */
    public static boolean isOpen = false;
    @BindView(R.id.iv_clear_login_phoe_number)
    ImageView ivClearLoginPhoeNumber;
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.confirm_code)
    EditText confirmCode;

    @BindView(R.id.send_code)
    TextView sendCode;

    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;

    @BindView(R.id.tv_registration_agreement)
    TextView tvRegistrationAgreement;

    @BindView(R.id.tv_login_by_phone)
    TextView tvLoginByPhone;
    @BindView(R.id.rl_loginByPhone)
    RelativeLayout rlLoginByPhone;
    @BindView(R.id.rl_loginByWechat)
    RelativeLayout rlLoginByWechat;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.ll_chooseContact)
    LinearLayout llChooseContact;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.ll_loginbyuser)
    LinearLayout llLoginbyuser;
    @BindView(R.id.ll_loginbyother)
    LinearLayout llLoginbyother;

    /**
     * Filled in by sendCode from the input fields just before the presenter is asked to send a
     * code.
     */
    private String mobileNumber;
    private String phonePrefix; // 电话号码前缀

    private String code;
    private boolean isPhone;
    private boolean isVerifyCode;



    /**
     * Any launch request made while a LoginActivity is between onCreate and onDestroy is dropped,
     * so repeated triggers open only one login screen.
     */
    public static void startThisActivity(Context ctx) {
        DebugLog.e("TAG","开启登录：isOpen:"+isOpen);
        if (isOpen) return;
        Intent intent = new Intent(ctx, LoginActivity.class);
        // A forced log-out (room message 302) starts it from the application context.
        if (!(ctx instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, so the flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public boolean needOpearateService() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpen = true;
        setContentView(R.layout.activity_login);
        // Must follow setContentView because the bindings look up view ids in the inflated layout,
        // and initListener after it uses the bound views.
        ButterKnife.bind(this);
        initListener();
        // Passes the launch intent to OpenInstall, which reports any wake-up parameters through
        // wakeUpAdapter below.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

    }

    private void initListener() {

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 是否启用登录按钮
    private void setLoginButton() {

        // The phone-login text is red and clickable only when both the phone and code flags are
        // true, otherwise grey and disabled.
        if (isPhone && isVerifyCode) {
            tvLoginByPhone.setTextColor(getResources().getColor(R.color.color_FF6F6F));
            tvLoginByPhone.setEnabled(true);
        } else {
            tvLoginByPhone.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            tvLoginByPhone.setEnabled(false);
        }
    }

    @OnClick(R2.id.iv_other)
    void loginOther() {
        setClickEvent();
    }

    /**
     * State for the hidden account-login entry: five taps, each within three seconds of the
     * previous one.
     */
    private final int CLICK_NUM = 5;    // 5次点击
    private final int CLICK_INTERVER_TIME = 3 * 1000;   // 3秒钟
    private long lastClickTime = 0;
    private int clickNum = 0;

    /**
     * Trace with uptime taps at 1000, 2000, 2500, 3000 and 3500 ms: the count rises 1 to 5 and the
     * fifth tap reveals the account form. A gap over 3000 ms sets the count to 1 and clears
     * lastClickTime, so the next tap always counts as the second. The lastClickTime != 0 test
     * keeps the very first tap from being treated as a timeout.
     */
    private void setClickEvent() {
        long currentClickTime = SystemClock.uptimeMillis();
        // 3秒钟之内没有点击，就重置
        if ((currentClickTime - lastClickTime) > CLICK_INTERVER_TIME && lastClickTime != 0) {
            clickNum = 1;
            lastClickTime = 0;
            return;
        }
        // 记录本次点击
        lastClickTime = currentClickTime;
        clickNum++;
        if (clickNum == CLICK_NUM) {
            // 显示用户账号登录的入口
            clickNum = 0;
            lastClickTime = 0;
            // Swaps the visitor-login block for the username and password block; nothing in this
            // class switches it back.
            findViewById(R.id.ll_visitor_login).setVisibility(View.GONE);
            findViewById(R.id.ll_loginbyuser).setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_login)
    void loginByuser() {
        // Both fields must be non-empty before the presenter is called; otherwise the tap does
        // nothing and shows no message.
        if (!TextUtils.isEmpty(etUsername.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
            mPresenter.loginByUser(etUsername.getText().toString(), etPwd.getText().toString());
        }
    }

    @OnClick(R.id.iv_facebook)
    void fackbookLogin() {
        // Each social icon passes its ShareSDK platform NAME constant to authorizationLogin, which
        // handles permission and authorization for all of them.
        authorizationLogin(Facebook.NAME);
    }

    @OnClick(R.id.iv_google)
    void googleLogin() {
        authorizationLogin(GooglePlus.NAME);
    }

    @OnClick(R.id.iv_line)
    void lineLogin() {
        authorizationLogin(Line.NAME);
    }

    @OnClick(R.id.iv_instagram)
    void instagramLogin() {
        authorizationLogin(Instagram.NAME);
    }

    @OnClick(R.id.tv_registration_agreement)
    void toRegistrationAgreement() {
        GotoWebViewUtil.goToPrivacypolicy(LoginActivity.this);
    }

    /*手机号登录方式*/
    @OnClick(R.id.rl_loginByPhone)
    public void loginByphone() {
        LoginByPhoneActivity.startActivity(this, 1);

    }


    /*微信登录方式*/
    @OnClick(R.id.rl_loginByWechat)
    public void loginBywechat() {
        // Clicks are blocked at once so fast repeat taps cannot start several authorizations. If
        // the client is found they are re-enabled after 5000 ms; if not, they are re-enabled right
        // after the toast.
        rlLoginByWechat.setClickable(false);
        if (isWeChatAppInstalled()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rlLoginByWechat.setClickable(true);
                }
            }, 5000);
            authorizationLogin(Wechat.NAME);
        } else {
            ToastUtil.showToast(ApplicationUtils.getString(R.string.please_install_wechat));
            rlLoginByWechat.setClickable(true);

        }

    }


    /*发送验证码*/
    @OnClick(R.id.send_code)
    public void sendCode() {
        // The number must be at least 11 characters, or a toast asks for a correct one. The prefix
        // comes from the text shown in tvPhonePrefix, which onActivityResult can change. A
        // successful send comes back as sendCodeSuccess, which starts the countdown.
        mobileNumber = phoneNumber.getText().toString();
        phonePrefix = tvPhonePrefix.getText().toString();
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length() < 11) {
            ToastUtil.showToast(ApplicationUtils.getString(R.string.please_write_correct_phone_number));
        } else {
            if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(phonePrefix)) {
                mPresenter.sendCode(mobileNumber, phonePrefix);
            }
        }
    }


    /*手机号登录*/
    @OnClick(R.id.tv_login_by_phone)
    public void loginByPhone() {
        // Despite its name, this tap starts visitor login, gated by the READ_PHONE_STATE
        // permission.
        getPermession();
    }

    /**
     * Guard: after a tap, later taps do nothing, whether the permission was granted or denied,
     * until a visitor login fails (visitorLoginFailed).
     */
    private boolean requestPermission = true;
    /**
     * The flag is cleared before the request, so a second tap while the permission dialog or the
     * login is pending is ignored.
     */
    private void getPermession(){
        if(!requestPermission)
            return;
        requestPermission = false;
        // Both branches request the same permission and call loginByVisitor on grant; the Q branch
        // only adds a log line.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                @Override
                public void onGranted() {
                    DebugLog.d(TAG, "onGranted: 获取了权限");
                    mPresenter.loginByVisitor();
                }

                @Override
                public void onDenied(List<String> deniedPermissionName) {
                    DebugLog.d(TAG, "onGranted: 拒絕了權限");
                    showTipsDialog(list2String(deniedPermissionName));
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }else {
            OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                @Override
                public void onGranted() {
                    mPresenter.loginByVisitor();
                }

                @Override
                public void onDenied(List<String> deniedPermissionName) {
                    DebugLog.d(TAG, "onGranted: 拒絕了權限");
                    showTipsDialog(list2String(deniedPermissionName));
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @OnClick(R.id.ll_chooseContact)
    public void chooseContactClick() {
        AlterCountryForLoginActivity.startActivity(LoginActivity.this);
    }


    /**
     * Every third-party login first needs READ_PHONE_STATE; a denial shows the tips dialog built
     * from the denied permission names instead of authorizing.
     */
    private void authorizationLogin(String platName) {

        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                Platform platform = ShareSDK.getPlatform(platName);
                // Clears any cached authorization for the platform so the user is asked to
                // authorize again rather than reusing an old token.
                platform.removeAccount(true);
                platform.SSOSetting(false);  //设置false表示使用SSO授权方式
                // Routes the result to onComplete, onError or onCancel of this activity.
                platform.setPlatformActionListener(LoginActivity.this);
                platform.authorize();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

                showTipsDialog(list2String(deniedPermissions));
            }
        }, Manifest.permission.READ_PHONE_STATE);


    }

    @Override
    public void loginSuccess() {
        // New users go to registration and others to MainActivity; finish follows either way, so
        // Back does not return to the login screen.
        if (AppStatus.ownUserInfo.isNewer()) {
            //首次登陆
            RegisterActivity.startActivity(LoginActivity.this);
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void visitorLoginFailed() {
        // Re-arms the guard in getPermession so the user can try visitor login again.
        requestPermission = true;
    }

    @Override
    public void sendCodeSuccess() {
        // Sends the first countdown tick at once; each tick then schedules the next.
        iSecondCountFinish = false;
        handler.sendEmptyMessageDelayed(SEND_CODE, 0);
    }

    private boolean iSecondCountFinish = true;

    private int second_count = 60;
    private static final int SEND_CODE = 1;
    private static final int REQ_CODE_CONTACTS = 2;
    // 验证码倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Countdown trace: the first tick moves 60 to 59 and shows "59s", and each later tick,
            // 1000 ms apart, subtracts one. The tick after "0s" finds the count at 0, resets it to
            // 60 and restores the send button, so the button stays disabled for about 60 seconds.
            switch (msg.what) {
                case SEND_CODE:
                    if (second_count > 0) {
                        second_count = second_count - 1;
                        sendCode.setText(second_count + "s");
                        sendCode.setEnabled(false);
                        handler.sendEmptyMessageDelayed(SEND_CODE, 1000);
                    } else {
                        iSecondCountFinish = true;
                        second_count = 60;
                        sendCode.setText(getResources().getString(R.string.send_code));
                        sendCode.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {


        // runOnUiThread makes the presenter call, and any view updates it causes, run on the main
        // thread whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter gets the access token, the platform name and the platform user id
                // from the platform's stored authorization data.
                mPresenter.login(platform.getDb().getToken(), platform.getName(), platform.getDb().getUserId());
            }
        });


    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the throwable's message after the failure text so the cause is visible to
                // the user.
                ToastUtil.showToast("登录失败！" + throwable.getMessage());
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("登陆失败！授权取消");

            }
        });

    }

    @Override
    protected void initPresenter() {
        // attachView links the presenter to this view so that it can call loginSuccess,
        // visitorLoginFailed and sendCodeSuccess.
        mPresenter = (LoginPresenter) new LoginPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        DebugLog.e("TAG","开启登录：finish isOpen:"+isOpen);
        // Cleared here so startThisActivity can open the screen again after this instance is gone.
        isOpen = false;
    }
    /**
     * Returns the chosen country to the caller under the "courty" key with result code 16, the
     * pair onActivityResult checks. The context must be an Activity, or the cast throws.
     */
    public static void setResult(Context context, CountryPhonePrefixEntity.DataBean dataBean) {

        Intent intent = new Intent();
        intent.putExtra("courty", dataBean);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 16 with request code 4 carries a country; the prefix text is replaced
        // only when the returned prefix is non-empty.
        if (resultCode == 16 && requestCode == 4) {
            CountryPhonePrefixEntity.DataBean dataBean = (CountryPhonePrefixEntity.DataBean) data
                    .getSerializableExtra("courty");
            String phonePrefix = dataBean.getPhonePrefix();
            if (!TextUtils.isEmpty(phonePrefix) && phonePrefix != null) {
                tvPhonePrefix.setText(phonePrefix);
            }

        }
    }


    /**
     * ShareSDK's isClientValid is tried first; if it fails, the installed packages are scanned for
     * the messenger's package name, ignoring case.
     */
    public boolean isWeChatAppInstalled() {
        //判断是否安装Wechat客户端
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
            return true;
        }
        //判断是否安装微信
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName
                        .equalsIgnoreCase("com.tencent.mm")) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取meta-data中的isOpeninstall，为0（或未配置）时返回true
     */
    private boolean isOpenInstall() {
        // A missing isOpeninstall entry reads as 0 and so gives true, and a NameNotFoundException
        // also gives true.
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            boolean isOpeninstall = appInfo.metaData.getInt("isOpeninstall", 0) == 0;
            return isOpeninstall;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Receives the channel and custom data that OpenInstall attaches to the launch intent and logs
     * the whole AppData object.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel(); //获取渠道参数
            String bindData = appData.getData(); //获取自定义参数
            DebugLog.d("getWakeUp : wakeupData = " + appData.toString());
        }
    };

}
