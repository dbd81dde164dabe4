/*
 * Pairs a view and a presenter for a user profile screen. The presenter takes a user id to fetch
 * the profile and an id to follow or unfollow, and each request answers through its own success
 * callback on the view. Only success callbacks are declared here, one per request method.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;

/**
 * Contract between UserPersonalInfoActivity and UserPersonalInfoPresenter: profile loading and
 * follow / unfollow.
 */
public interface UserPersonalIfoConstract {

    interface View extends BaseView {
        void getUserInfSuccess(AnchorInformationEntity entity);

        void attentionOnSuccess(AttentionEntity entity);

        void attentionOffSuccess(AttentionEntity entity);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns this presenter.
         */
        BasePresenter attachView(BaseView view);

        void start();

        void getUserInfo(long uid);

        void attentionOn(long id);

        void attentionOff(long id);
    }
}
