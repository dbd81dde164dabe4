/*
 * Presenter for following and unfollowing a user from the video player. Each call posts the user
 * id to the matching endpoint through HttpSender and hands a successful response to the attached
 * view. attachView must run first, because the callbacks use the stored view.
 */
package com.zennolio.usee.module_work.activity.videoplay;

import com.ixderen.module.lib.base.BaseView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AttentionEntity;
import com.zennolio.usee.module_work.global.HttpAPI;

class VideoPlayerPresenter implements VideoPlayerConstract.Presenter {
    private VideoPlayerConstract.View view;
    private RequestParam requestParam;

    @Override
    public VideoPlayerPresenter attachView(BaseView view) {
        // The cast throws ClassCastException unless the view implements VideoPlayerConstract.View.
        // Returning this allows calls to be chained after attaching.
        this.view = (VideoPlayerConstract.View) view;
        return this;
    }

    @Override
    public void start() {

    }

    @Override
    public void attentionOff(long id) {
        // Each call builds a new RequestParam and overwrites the field. Only onSuccess is
        // overridden in these callbacks.
        requestParam = new RequestParam(HttpAPI.attentionOff());
        requestParam.put("userId",id);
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
        requestParam.put("userId",id);
        HttpSender.enqueuePost(requestParam, new JsonCallback<AttentionEntity>() {
            @Override
            public void onSuccess(AttentionEntity respone) {
                view.attentionOnSuccess(respone);
            }
        });
    }
}
