/*
 * Lets the user bind a phone number or a WeChat account, in a mode chosen by the tag extra: tag 1
 * offers both, and tag 2 offers only phone verification. The phone button hands off to
 * LoginByPhoneActivity with the same tag. The WeChat button checks that the client is present,
 * asks for READ_PHONE_STATE and then authorizes through ShareSDK. On success the token and user id
 * go out as a showBindDialogEvent, whose main-thread subscriber shows GotoBindingDialog, and
 * confirming the dialog posts them to the bind endpoint. A 200 reply marks the user as bound,
 * broadcasts BindSuccessEvent and finishes this screen.
 */
package com.zennolio.usee.module_work.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.base.BaseActivityManager;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.BindSuccessEvent;
import com.zennolio.usee.module_work.Event.showBindDialogEvent;
import com.zennolio.usee.module_work.GsonEntity.LoginInfo;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.login.LoginByPhoneActivity;
import com.zennolio.usee.module_work.dialog.GotoBindingDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingPhoneNumberOrWhchatActivity extends BranchBaseActivity implements PlatformActionListener {
    @BindView(R.id.tv_bind_phone_number)
    TextView tvBindPhoneNumber;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_wechat_binding)
    RelativeLayout rlWechatBinding;
    /**
     * Mode read from the launching intent: 1 binds a phone or WeChat, and 2 only verifies a phone.
     * Any other value, including the default 0, leaves the layout as inflated.
     */
    private int tag;
    private GotoBindingDialog gotoBindingDialog;
    /**
     * Holds the most recent bind request, and each bindWechat call replaces it.
     */
    private RequestParam requestParam;

    /**
     * The context is cast to Activity so the screen starts for a result with request code 1. A
     * non-Activity context throws ClassCastException here.
     */
    public static void startActivity(Context context, int tag) {
        Intent intent = new Intent(context, BindingPhoneNumberOrWhchatActivity.class);
        intent.putExtra("tag", tag);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_number_or_wechat);
        ButterKnife.bind(this);
        tag = getIntent().getIntExtra("tag", 0);
        initView();
    }

    private void initView() {
        if (tag == 1) {
            setTitle(R.string.binding_phone_number_or_wechat, false, true);
            tvTips.setText(ApplicationUtils.getString(R.string.binding_agreement));
            rlWechatBinding.setVisibility(View.VISIBLE);
        } else if (tag == 2) {//账号认证 只能绑定手机号
            setTitle(R.string.account_certification, false, true);
            tvTips.setText(ApplicationUtils.getString(R.string.auth_agreement));
            // When the phone is already bound, the button shows the done text and is disabled so
            // the phone flow cannot start again.
            if (AppStatus.ownUserInfo.isMobileBind()) {
                tvBindPhoneNumber.setText(ApplicationUtils.getString(R.string.has_auth));
                tvBindPhoneNumber.setEnabled(false);
            } else {
                tvBindPhoneNumber.setText(ApplicationUtils.getString(R.string.auth));
            }
            rlWechatBinding.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_bind_phone_number)
    public void bindPhoneNumberClicked() {
        // The tag is passed through so the phone screen runs in the same mode.
        LoginByPhoneActivity.startActivity(this, tag);
    }

    @OnClick(R.id.tv_bind_wechat)
    public void bindingWechatClicked() {
        // The button is disabled first to block double taps. It is re-enabled after five seconds
        // on the authorize path, or at once when WeChat is missing.
        tvBindWechat.setClickable(false);
        if (isWeChatAppInstalled()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvBindWechat.setClickable(true);
                }
            }, 5000);
            authorizationLogin(Wechat.NAME);
        } else {
            tvBindWechat.setClickable(true);
            ToastUtil.showToast(ApplicationUtils.getString(R.string.please_install_wechat));
        }
    }

    /***
     *
     * 授权登录的方法
     */
    private void authorizationLogin(final String platName) {
        // Authorization runs only after READ_PHONE_STATE is granted. A denial shows the denied
        // permissions in a tips dialog instead.
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                Platform platform = ShareSDK.getPlatform(platName);
                // Removing the stored account makes authorize ask again instead of reusing an
                // earlier login.
                platform.removeAccount(true);
                platform.SSOSetting(false);
                // Results come back to this activity's onComplete, onError and onCancel.
                platform.setPlatformActionListener(BindingPhoneNumberOrWhchatActivity.this);
                platform.authorize();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showTipsDialog(list2String(deniedPermissions));
            }
        }, "android.permission.READ_PHONE_STATE");
    }

    /***
     * 判断是否安装微信
     */
    public boolean isWeChatAppInstalled() {

        // Asks ShareSDK first. If it reports no valid client, the installed packages are scanned
        // for the WeChat package name, compared case-insensitively, and a null package list counts
        // as not installed.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isClientValid()) {
            return true;
        } else {
            final List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm"))
                        return true;
                }
                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // onError and onCancel reach the UI thread through runOnUiThread. Here the token and user
        // id instead travel as an event that onEvent receives on the main thread.
        EventBus.getDefault().post(new showBindDialogEvent(platform.getDb().getToken(), platform.getDb().getUserId()));
    }

    private void showBindDialog(final String token, final String userId) {
        // The dialog is created once and reused. Its listener is set again on each show, so the
        // callbacks use the latest token and user id.
        if (gotoBindingDialog == null) {
            gotoBindingDialog = new GotoBindingDialog(this);
        }
        gotoBindingDialog.show();
        gotoBindingDialog.setLookClickListener(new GotoBindingDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {
                // Closes the dialog without binding.
                gotoBindingDialog.dismiss();
            }

            @Override
            public void onBeVipClick() {
                bindWechat(token, userId);
                DebugLog.e("userid:" + userId);
            }
        });
    }

    private void bindWechat(String token, String userId) {
        // The WeChat token is sent as accessToken and the ShareSDK user id as openid.
        requestParam = new RequestParam(HttpAPI.bindWechat());
        requestParam.put("accessToken", token);
        requestParam.put("openid", userId);

        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo successBean) {
                // Both branches close the dialog. Only code 200 counts as bound, and any other
                // code shows the server's message.
                if (successBean.getCode() == 200) {
                    dismissDialog();
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.bind_phone_number_success));
                    // After a bind, the local user is flagged as bound, listeners get
                    // BindSuccessEvent and the log-out manager is told before this activity is
                    // closed through the activity manager.
                    AppStatus.ownUserInfo.setGuestBind(true);
                    EventBus.getDefault().post(new BindSuccessEvent());
                    LogManagerUtil.getLogOutManager().loginByVisitorBindSuccess();
                    BaseActivityManager.getInstance().finishActivity(BindingPhoneNumberOrWhchatActivity.class);
                } else {
                    dismissDialog();
                    ToastUtil.showToast(successBean.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // On a request failure, only the dialog is closed here.
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        if (gotoBindingDialog != null) {
            gotoBindingDialog.dismiss();
        }
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        // The toast is moved onto the UI thread because this callback can come from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

    /**
     * The main-thread mode lets showBindDialog touch views even though the event is posted from
     * onComplete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(showBindDialogEvent event) {
        showBindDialog(event.getToken(), event.getUserId());
    }
}
