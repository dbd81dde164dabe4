package com.zennolio.usee.module_work.Event;

/**
 * A comment on a moment changed: type 1 deleted, 2 added; commentCount is the moment's new count.
 */
public class CommentOperateEvent {
    private int dynamicId;
    private int commentId;
    private int commentCount;
    private int type;

    public CommentOperateEvent(int dynamicId, int commentId, int commentCount, int type) {
        this.dynamicId = dynamicId;
        this.commentId = commentId;
        this.commentCount = commentCount;
        this.type = type;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getType() {
        return type;
    }
}
