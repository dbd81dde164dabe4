/*
 * Holds one moment for a multi-type list adapter: getItemType hands back the type field, so the
 * adapter picks each row's layout from it. The other fields are plain values set and read through
 * getters and setters, with no checks between them. The last five fields track a moment that is
 * still being posted and read 0 or null whenever nothing has set them.
 */
package com.zennolio.usee.module_work.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A moment of the moment lists. type: 0 text, 1 pictures, 2 video, 3 voice; it is also
 * the adapter's item type. Moments still being posted carry customId, submit (1 posting, 2 posted,
 * other failed), submitTime and the local files (localUrls, localCover).
 */
public class DynamicBean implements MultiItemEntity {
    private int id;
    private int userId;
    private String userName;
    private String pic;
    private int gender;
    private boolean anchor;
    private int type;
    private String content;
    /**
     * urls and localUrls are single strings even for picture moments; this class neither splits
     * nor joins them.
     */
    private String urls;
    private String cover;
    private long duration;
    private String locate;
    private String showTime;
    private int cost;
    /**
     * cost, payFlag, likes, likeFlag, comments and coins are independent fields; setting likeFlag
     * does not adjust likes, so a toggle must update both.
     */
    private boolean payFlag;
    private int likes;
    private boolean likeFlag;
    private int comments;
    private int coins;
    /**
     * vip, topicId and topicTitle have no counterpart in DynamicDetailBean.
     */
    private boolean vip;
    private int topicId;
    private String topicTitle;
    /**
     * customId and submitTime are longs while id is an int, so they can hold values beyond the int
     * range.
     */
    private long customId;
    private int submit;
    private long submitTime;
    private String localUrls;
    private String localCover;

    /**
     * The item type and the moment type are the same int, so setType also changes the layout an
     * adapter chooses; a type value the adapter has no layout for passes through unchanged here.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public long getCustomId() {
        return customId;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    /**
     * This returns the int submit state rather than a boolean, so callers compare it with the
     * values listed in the class comment.
     */
    public int isSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getLocalUrls() {
        return localUrls;
    }

    public void setLocalUrls(String localUrls) {
        this.localUrls = localUrls;
    }

    public String getLocalCover() {
        return localCover;
    }

    /**
     * localCover and cover are separate fields, so setting one leaves the other as it was.
     */
    public void setLocalCover(String localCover) {
        this.localCover = localCover;
    }
}
