/*
 * Presenter for the user profile screen: it sends follow, unfollow and profile requests through
 * HttpSender and passes the parsed replies to the attached view. attachView must be called first,
 * because every callback uses the stored view without a null check. All three requests overwrite
 * the single shared requestParam field.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import com.ixderen.module.lib.base.BaseView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.global.HttpAPI;

class UserPersonalInfoPresenter implements UserPersonalIfoConstract.Presenter {
    private UserPersonalIfoConstract.View view;
    private RequestParam requestParam;


    @Override
    public UserPersonalInfoPresenter attachView(BaseView view) {
        // The cast throws ClassCastException unless the argument also implements the contract's
        // View. Returning this lets the caller attach and then use the presenter in one chain.
        this.view = (UserPersonalIfoConstract.View) view;
        return this;
    }

    @Override
    public void start() {

    }

    @Override
    public void attentionOff(long id) {
        // The reply is passed on whatever its code, so the view must check it; attentionOn works
        // the same way.
        requestParam = new RequestParam(HttpAPI.attentionOff());
        requestParam.put("userId", id);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                view.attentionOffSuccess(respone);
            }
        });
    }

    @Override
    public void attentionOn(long id) {
        requestParam = new RequestParam(HttpAPI.attentionOn());
        requestParam.put("userId", id);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                view.attentionOnSuccess(respone);
            }
        });
    }

    @Override
    public void getUserInfo(long uid) {
        // The uid is put into the URL by HttpAPI, and the request is a GET with no body
        // parameters.
        requestParam = new RequestParam(HttpAPI.getUserInformation(uid));
        HttpSender.enqueueGet(requestParam, new JsonCallback<AnchorInformationEntity>() {
            @Override
            public void onSuccess(AnchorInformationEntity respone) {
                // Replies with any other code are dropped, so the view gets no callback for them.
                if (respone.getCode() == 200) {
                    view.getUserInfSuccess(respone);
                }
            }

            @Override
            public void onFailure(String error) {
                // Only hands the error to JsonCallback's own handling; the view is not told about
                // the failure.
                super.onFailure(error);
            }
        });
    }
}
