package com.zennolio.usee.module_work.activity.login;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;

/**
 * Contract between LoginActivity and LoginPresenter.
 */
public interface LoginConstract {

    interface View extends BaseView {
        void loginSuccess();

        /** The visitor login failed; its button may be tapped again. */
        void visitorLoginFailed();

        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns this presenter.
         */
        BasePresenter attachView(BaseView view);

        void start();

        /**
         * Third-party login with the platform's token.
         */
        void login(String accessToken, String platName, String userId);

        void loginByPhone(String mobileNumber, String phonePrefix, String sendCode);

        void loginByUser(String userName, String userPwd);
    }
}
