/*
 * Decides whether the launch screen can log in without user input. It reads the saved token into
 * AppStatus.token and, when one exists, starts an asynchronous key login whose result goes to the
 * attached view. attachView must run before autoLogin, because the callbacks use the stored view.
 */
package com.zennolio.usee.module_work.activity.splash;

import android.content.Context;
import android.text.TextUtils;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.manager.LogManagerUtil;
import com.zennolio.usee.module_work.utils.SPUtils;

public class SplashPresenter implements SplashConstract.Presenter {
    SplashConstract.View view;
    @Override
    public boolean autoLogin(Context context) {
        // A missing preference reads as an empty string, which counts as no token.
        AppStatus.token = (String)SPUtils.getInstance().get("SP_LOGIN_PALT_URL_KEY","");
        if (!TextUtils.isEmpty(AppStatus.token)){
            LogManagerUtil.getLogOutManager().loginByKey(new LogManagerUtil.LoginCallBack() {
                @Override
                public void onSuccess(String messge) {
                    view.loginSuccess();
                }

                @Override
                public void onFaulure(String error) {
                    ToastUtil.showToast(error);
                    view.loginFail(error);
                }
            });

            // True only means the login request was started; success or failure is reported later
            // through the view.
            return true;
        }else{
            return false;
        }
    }

    @Override
    public BasePresenter attachView(BaseView view) {
        this.view = (SplashConstract.View) view;
        return this;
    }

    @Override
    public void start() {

    }
}
