/*
 * Holds the four fields shown for a user in a list: id, nickname, small image and status. Besides
 * the empty constructor and setters, a second constructor copies those four values from a search
 * result entry. No other fields are copied.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * A user shown in a list of found, followed or following users.
 */
public class AttentionAndFansInfo {

    private long id;
    private String nickName;
    private String smallImage;
    private int userStatus;

    /**
     * Leaves every field at its default: 0 for numbers and null for Strings. Fill them through the
     * setters.
     */
    public AttentionAndFansInfo() {
    }

    /**
     * Copies the fields shown in a search result row.
     */
    public AttentionAndFansInfo(SearchEntity.DataBean dataBean) {
        // dataBean must be non-null, or this line throws NullPointerException before any field is
        // set.
        this.id = dataBean.getId();
        this.nickName = dataBean.getNickName();
        this.smallImage = dataBean.getSmallImage();
        // The copy is a snapshot. Later changes to dataBean do not reach this object.
        this.userStatus = dataBean.getUserStatus();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
