/*
 * Models a top-level comment on a moment for an expandable, multi-type list adapter. The comment
 * data sits in plain fields with getters and setters. Replies are held in subList and copied into
 * the inherited mSubItems, which the adapter expands. initSubList keeps mSubItems in step with
 * subList. addSubComment calls it for each reply it appends, but setSubList does not, so callers
 * must call initSubList after replacing the list.
 */
package com.zennolio.usee.module_work.entity;

import android.util.Log;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentBean extends AbstractExpandableItem<DynamicSonCommentBean> implements MultiItemEntity {
    private int comments;
    private String content;
    private int gender;
    private int id;
    private boolean likeFlag;
    private int likes;
    private String modifyTime;
    private int momentId;
    private String pic;
    private String showTime;
    private List<DynamicSonCommentBean> subList;
    private int userId;
    private String userName;

    @Override
    public int getLevel() {
        // Level 0 marks this as the top level of the expandable tree.
        return 0;
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 0.
        return 0;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<DynamicSonCommentBean> getSubList() {
        return subList;
    }

    /**
     * Only replaces subList; mSubItems keeps the old replies until initSubList runs.
     */
    public void setSubList(List<DynamicSonCommentBean> subList) {
        Log.d("TAG", "setSubList: ====================================");
        this.subList = subList;
    }

    /**
     * Creates subList on first use, appends the reply, then rebuilds mSubItems. For example, with
     * two replies present, adding one leaves three in both lists.
     */
    public void addSubComment(DynamicSonCommentBean sonCommentBean) {
        if (subList == null) {
            subList = new ArrayList<>();
        }
        subList.add(sonCommentBean);

        initSubList();
    }

    /**
     * With a null subList this returns early and leaves mSubItems unchanged. Otherwise mSubItems
     * is created if needed and then refilled, so it holds exactly subList's items in order.
     */
    public void initSubList() {
        if (subList == null) {
            return;
        }

        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }

        mSubItems.clear();
        mSubItems.addAll(subList);
    }
}
