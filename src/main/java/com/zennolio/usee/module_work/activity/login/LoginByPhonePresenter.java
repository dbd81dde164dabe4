/*
 * Presenter for the phone screen: it requests verification codes, logs in by phone, and binds or
 * authenticates a phone number, reporting results to the LoginByPhoneConstract.View set by
 * attachView. attachView must be called before any request method, since every callback
 * dereferences view. Each request method builds a new RequestParam into the shared requestParam
 * field, replacing the previous one, and posts it through HttpSender. Only a response body code of
 * 200 counts as success; any other code shows the server's msg as a toast.
 */
package com.zennolio.usee.module_work.activity.login;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BindingPhoneEntity;
import com.zennolio.usee.module_work.GsonEntity.LoginByNumberEntity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.manager.LogManagerUtil;

public class LoginByPhonePresenter implements LoginByPhoneConstract.Presenter {

    private RequestParam requestParam;
    public static final int LOGIN_TYPE_AUTH = 1;
    public static final int LOGIN_TYPE_OTHER = 2;
    private int curLoginType = LOGIN_TYPE_AUTH;
    LoginByPhoneConstract.View view;

    @Override
    public void login(String mobileNumber, String phonePrefix, String sendCode) {
        // Login is delegated to the LogManagerUtil manager. Success tells the view; failure only
        // shows the error as a toast, and the view is not notified.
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
    public BasePresenter attachView(BaseView view) {
        // The cast throws ClassCastException unless the given view implements
        // LoginByPhoneConstract.View.
        this.view = (LoginByPhoneConstract.View) view;
        return this;
    }

    @Override
    public void start() {

    }

    @Override
    public void sendCode(String mobileNumber,String phonePrefix) {
        // Requests a code from the captcha endpoint. authsendCode differs only in using
        // authCaptcha.
        requestParam = new RequestParam(HttpAPI.captcha());
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginByNumberEntity>() {
            @Override
            public void onSuccess(LoginByNumberEntity respone) {
                // A delivered response can still carry an error code. Only 200 reaches the view;
                // for example, any other code just shows respone.getMsg() as a toast.
                if (respone.getCode() == 200){
                    view.sendCodeSuccess();
                }
                else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures are left to the base JsonCallback; the view gets no callback
                // for a failed code request.
                super.onFailure(error);
            }
        });
    }

    @Override
    public void authsendCode(String mobileNumber,String phonePrefix) {
        // Same request and handling as sendCode, sent to the authCaptcha endpoint.
        requestParam = new RequestParam(HttpAPI.authCaptcha());
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<LoginByNumberEntity>() {
            @Override
            public void onSuccess(LoginByNumberEntity respone) {
                if (respone.getCode() == 200){
                    view.sendCodeSuccess();
                }
                else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    @Override
    public void bindPhoneNumber( String mobileNumber,String phonePrefix,String code) {
        // Sends the received code together with the number and prefix to the bind endpoint.
        requestParam = new RequestParam(HttpAPI.bindPhoneNumber());
        requestParam.put("code",code);
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<BindingPhoneEntity>() {
            @Override
            public void onSuccess(BindingPhoneEntity respone) {
                if (respone.getCode() ==200){
                    view.bindPhoneSuccess();
                }else {
                    // Unlike the code requests, binding tells the view of failure in both cases: a
                    // non-200 body here and a transport failure below.
                    view.bindPhoneFalied();
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // The base handling runs first, then the view is told, so the view can restore its
                // state after any default error display.
                super.onFailure(error);
                view.bindPhoneFalied();
            }
        });
    }

    @Override
    public void authPhoneNumber(String mobileNumber, String phonePrefix, String code) {
        // Mirrors bindPhoneNumber, but targets the authPhoneNumber endpoint and reports through
        // the auth callbacks.
        requestParam = new RequestParam(HttpAPI.authPhoneNumber());
        requestParam.put("code",code);
        requestParam.put("mobile", mobileNumber);
        requestParam.put("mobilePrefix", phonePrefix);
        HttpSender.enqueuePost(requestParam, new JsonCallback<BindingPhoneEntity>() {
            @Override
            public void onSuccess(BindingPhoneEntity respone) {
                if (respone.getCode() ==200){
                    view.authPhoneSuccess();
                }else {
                    view.authPhoneFalied();
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A transport failure also reaches the view, matching the non-200 branch above.
                view.authPhoneFalied();
            }
        });
    }
}
