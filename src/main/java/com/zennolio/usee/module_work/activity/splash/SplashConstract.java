package com.zennolio.usee.module_work.activity.splash;

import android.content.Context;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;

/**
 * Contract between Splash and SplashPresenter (auto-login with the saved token).
 */
public interface SplashConstract {

    interface View extends BaseView {
        void loginSuccess();

        void loginFail(String error);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns this presenter.
         */
        BasePresenter attachView(BaseView view);

        void start();

        /**
         * Returns false when there is no saved token; otherwise the result arrives later through
         * View.loginSuccess or View.loginFail.
         */
        boolean autoLogin(Context context);
    }
}
