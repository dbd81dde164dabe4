/*
 * Declares the view and presenter pair for following and unfollowing on the video player. The
 * presenter takes an id for each action and reports back through the matching success callback,
 * which hands the view the resulting AttentionEntity. No failure callback is declared.
 */
package com.zennolio.usee.module_work.activity.videoplay;

import com.ixderen.module.lib.base.BasePresenter;
import com.ixderen.module.lib.base.BaseView;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;

/**
 * Contract between VideoPlayerActivity and VideoPlayerPresenter: follow / unfollow of the
 * video's owner.
 */
public interface VideoPlayerConstract {

    interface View extends BaseView {
        void attentionOnSuccess(AttentionEntity entity);

        void attentionOffSuccess(AttentionEntity entity);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns this presenter.
         */
        BasePresenter attachView(BaseView view);

        void start();

        void attentionOn(long id);

        void attentionOff(long id);
    }
}
