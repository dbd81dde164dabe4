package com.zennolio.usee.module_work.activity.login;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;

/**
 * Contract between LoginByPhoneActivity and LoginByPhonePresenter: phone login, and binding or
 * certifying a phone number with a sent code.
 */
public interface LoginByPhoneConstract {

    interface View extends BaseView {
        void loginSuccess();

        void sendCodeSuccess();

        void bindPhoneSuccess();

        void bindPhoneFalied();

        void authPhoneSuccess();

        void authPhoneFalied();
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns this presenter.
         */
        BasePresenter attachView(BaseView view);

        void start();

        void login(String mobileNumber, String phonePrefix, String sendCode);

        void sendCode(String mobileNumber, String phonePrefix);

        void authsendCode(String mobileNumber, String phonePrefix);

        void bindPhoneNumber(String mobileNumber, String phonePrefix, String code);

        void authPhoneNumber(String mobileNumber, String phonePrefix, String code);
    }
}
