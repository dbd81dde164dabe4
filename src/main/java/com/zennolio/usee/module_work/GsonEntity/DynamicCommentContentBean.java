/*
 * Holds the content of one socket message about activity on a moment: a type, the moment and
 * comment ids with their text, the new content, and the sender's name, head image and sex. Every
 * field is read and written through plain getters and setters; the meaning of each type value is
 * not defined here.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a socket message about a like, comment or reply on a moment.
 */
public class DynamicCommentContentBean {

    /**
     * Int code for the kind of event; 0 when absent, and no value is checked here.
     */
    private int type;
    private long momentId;
    private String momentContent;
    /**
     * A long that stays 0 when the message carries no comment id, which looks the same as an id of
     * 0.
     */
    private long commentId;
    private String commentContent;
    private String content;
    /**
     * The src fields describe who acted; srcSex is an int and stays 0 when absent.
     */
    private String srcName;
    private String srcHeadImg;
    private int srcSex;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMomentId() {
        return momentId;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public void setMomentContent(String momentContent) {
        this.momentContent = momentContent;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getSrcHeadImg() {
        return srcHeadImg;
    }

    public void setSrcHeadImg(String srcHeadImg) {
        this.srcHeadImg = srcHeadImg;
    }

    public int getSrcSex() {
        return srcSex;
    }

    public void setSrcSex(int srcSex) {
        this.srcSex = srcSex;
    }
}
