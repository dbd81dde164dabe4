package com.zennolio.usee.module_work.entity;

/**
 * Answer of posting a comment (commentId) or a reply (subCommentId).
 */
public class DynamicCommentResult {
    private int commentId;
    private int subCommentId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getSubCommentId() {
        return subCommentId;
    }

    public void setSubCommentId(int subCommentId) {
        this.subCommentId = subCommentId;
    }
}
