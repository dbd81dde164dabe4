/*
 * Holds the fields of one moment as shown in detail, each with a plain getter and setter and no
 * logic. It carries the same first nineteen fields as DynamicBean, but it does not implement
 * MultiItemEntity and lacks that class's vip, topic and posting fields. This class offers no
 * conversion, so turning one into the other means copying the fields one by one.
 */
package com.zennolio.usee.module_work.entity;

/**
 * Data part of the moment detail answer. type: 0 text, 1 pictures, 2 video, 3 voice.
 */
public class DynamicDetailBean {
    /**
     * id and userId are ints, unlike the long customId of DynamicBean.
     */
    private int id;
    private int userId;
    private String userName;
    private String pic;
    private int gender;
    private boolean anchor;
    /**
     * type is read only through getType; with no getItemType, this class cannot drive a multi-type
     * adapter directly.
     */
    private int type;
    private String content;
    private String urls;
    private String cover;
    /**
     * duration is a long and showTime is a string, so no time arithmetic or formatting happens in
     * this class.
     */
    private long duration;
    private String locate;
    private String showTime;
    /**
     * cost and payFlag are stored independently; nothing here checks one against the other.
     */
    private int cost;
    private boolean payFlag;
    /**
     * Counts such as likes and comments are primitive ints, so a count that was never set reads 0
     * rather than null; likeFlag is not tied to likes.
     */
    private int likes;
    private boolean likeFlag;
    private int comments;
    private int coins;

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
}
