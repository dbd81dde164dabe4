/*
 * Presenter for the login screen, offering third-party, phone, username/password and visitor
 * login, all delegated to the manager from LogManagerUtil.getLogOutManager(). It also sends a
 * verification code directly over HTTP. Results go to the LoginConstract.View set by attachView,
 * which must be called first because every callback uses view. login sets curLoginType to
 * LOGIN_TYPE_OTHER and loginByUser sets it to LOGIN_TYPE_AUTH; loginByPhone and loginByVisitor
 * leave it unchanged.
 */
package com.zennolio.usee.module_work.activity.login;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.LoginByNumberEntity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

public class LoginPresenter implements LoginConstract.Presenter {

    private RequestParam requestParam;
    public static final int LOGIN_TYPE_AUTH = 1;
    public static final int LOGIN_TYPE_OTHER = 2;
    private int curLoginType = LOGIN_TYPE_AUTH;
    LoginConstract.View view;

    @Override
    public void login(String accessToken, String platName, String userId) {
        curLoginType = LOGIN_TYPE_OTHER;
        // The arguments are passed in a different order from this method's parameters: platform
        // name, then token, then user id.
        LogManagerUtil.getLogOutManager().loginByOther(platName, accessToken, userId, new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String messge) {
                view.loginSuccess();
            }

            @Override
            public void onFaulure(String error) {
                // Failures only show a toast. Of the login paths here, only visitor login tells the
                // view of a failure.
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    public void loginByPhone(String mobileNumber, String phonePrefix, String sendCode) {
        // Same flow as LoginByPhonePresenter.login: success goes to view.loginSuccess and failure
        // only shows a toast.
        LogManagerUtil.getLogOutManager().loginByphone(mobileNumber, phonePrefix,sendCode, new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String messge) {
                view.loginSuccess();
            }

            @Override
            public void onFaulure(String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    public void loginByUser(String userName, String userPwd) {
        curLoginType = LOGIN_TYPE_AUTH;
        // Username/password login goes through the same manager and callback shape as the other
        // paths.
        LogManagerUtil.getLogOutManager().loginByUser(userName, userPwd, new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String messge) {
                view.loginSuccess();
            }

            @Override
            public void onFaulure(String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    public BasePresenter attachView(BaseView view) {
        // Throws ClassCastException unless the view implements LoginConstract.View.
        this.view = (LoginConstract.View) view;
        return this;
    }

    @Override
    public void start() {

    }

    public void sendCode(String mobileNumber,String phonePrefix) {
        requestParam = new RequestParam(HttpAPI.sendCode());
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginByNumberEntity>() {
            @Override
            public void onSuccess(LoginByNumberEntity respone) {
                // Only a body code of 200 notifies the view; any other code shows the server
                // message as a toast.
                if (respone.getCode() == 200){
                    view.sendCodeSuccess();
                }
                else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // A transport failure gets only the base handling; the view is not told.
                super.onFailure(error);
            }
        });
    }

    /**
     * Also outside the contract. It needs no credentials and is passed only a callback.
     */
    public void  loginByVisitor(){
        LogManagerUtil.getLogOutManager().loginByVisitor(new LogManagerUtil.LoginCallBack() {
            @Override
            public void onSuccess(String messge) {
                view.loginSuccess();
            }

            @Override
            public void onFaulure(String error) {
                ToastUtil.showToast(error);
                // The toast comes first, then the view is notified so it can react to the failed
                // visitor login.
                view.visitorLoginFailed();
            }
        });
    }
}
