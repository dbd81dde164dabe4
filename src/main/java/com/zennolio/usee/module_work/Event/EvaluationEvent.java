/*
 * The constructor stores the anchor id and the comment summary bean, and the getters return them
 * unchanged.
 */
package com.zennolio.usee.module_work.Event;

import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;

/**
 * New comment summary for the anchor with the given id.
 */
public class EvaluationEvent {
    private long id;
    /**
     * Stored by reference, not copied, so every receiver gets the same bean object the poster
     * passed, and a later change to that object shows through the event.
     */
    private AnchorInformationEntity.DataBean.UserCommentInfoMoreBean userCommentInfoMore;

    public EvaluationEvent(long id, AnchorInformationEntity.DataBean.UserCommentInfoMoreBean userCommentInfoMore) {
        this.id = id;
        this.userCommentInfoMore = userCommentInfoMore;
    }

    public long getId() {
        return id;
    }

    public AnchorInformationEntity.DataBean.UserCommentInfoMoreBean getUserCommentInfoMore() {
        return userCommentInfoMore;
    }
}
