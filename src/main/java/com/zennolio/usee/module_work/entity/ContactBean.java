/*
 * Holds one inbox row for a contact, covering both video calls and private messages. It is a
 * Serializable bean, and DaoSession registers it with ContactBeanDao for storage. The fields
 * record the contact's identity, the last message and its time, unread counts, read and last
 * message IDs, and call and voice flags. Its only behaviour is two constructors and plain getters
 * and setters.
 */
package com.zennolio.usee.module_work.entity;

import java.io.Serializable;

/**
 * 记录视讯或私信的收件箱
 */
public class ContactBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 8081531048853927186L;

    /**
     * A boxed Long, so it stays null until it is set; neither the no-arg nor the four-argument
     * constructor assigns it.
     */
    private Long Id;

    private String nickName = "";

    private String headImg = "";

    private String lastMessage = "";

    /**
     * Kept as a String that defaults to "0", not as a numeric timestamp.
     */
    private String lastMessageTime = "0";

    /**
     * Counts unread chat messages; dynamic-message unreads are kept apart in
     * unReadDynamicMessageCount.
     */
    private int unReadMessageCount = 0;

    private String userId = "";

    private String friendId = "";

    private boolean hasVideoCall = false;

    private boolean isAnchor = false;

    private boolean isOpenVoice = false;

    /**
     * Defaults to -1, as does readMessageId, until a message ID is assigned.
     */
    private long lastMessageId = -1;

    private long readMessageId = -1;

    private int unReadDynamicMessageCount = 0;

    public ContactBean() {
    }

    /**
     * Sets every field in declaration order, so callers must pass arguments in exactly this
     * sequence.
     */
    public ContactBean(Long Id, String nickName, String headImg, String lastMessage, String lastMessageTime, int unReadMessageCount, String userId, String friendId, boolean hasVideoCall, boolean isAnchor, boolean isOpenVoice, long lastMessageId, long readMessageId, int unReadDynamicMessageCount) {
        this.Id = Id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.unReadMessageCount = unReadMessageCount;
        this.userId = userId;
        this.friendId = friendId;
        this.hasVideoCall = hasVideoCall;
        this.isAnchor = isAnchor;
        this.isOpenVoice = isOpenVoice;
        this.lastMessageId = lastMessageId;
        this.readMessageId = readMessageId;
        this.unReadDynamicMessageCount = unReadDynamicMessageCount;
    }

    /**
     * Takes userId first, unlike the full constructor. Id stays null, friendId stays empty, counts
     * stay 0 and both message IDs stay -1.
     */
    public ContactBean(String userId, String nickName, String headImg, boolean isAnchor) {
        this.nickName = nickName;
        this.userId = userId;
        this.headImg = headImg;
        this.isAnchor = isAnchor;
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String head_img) {
        this.headImg = head_img;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String last_message) {
        this.lastMessage = last_message;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String last_message_time) {
        this.lastMessageTime = last_message_time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getUnReadDynamicMessageCount() {
        return unReadDynamicMessageCount;
    }

    public void setUnReadDynamicMessageCount(int unReadDynamicMessageCount) {
        this.unReadDynamicMessageCount = unReadDynamicMessageCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * Boolean getters use the getIs/getHas form, matching the setter names, not the isX form.
     */
    public boolean getHasVideoCall() {
        return hasVideoCall;
    }

    public void setHasVideoCall(boolean hasVideoCall) {
        this.hasVideoCall = hasVideoCall;
    }

    public boolean getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public long getReadMessageId() {
        return readMessageId;
    }

    public void setReadMessageId(long readMessageId) {
        this.readMessageId = readMessageId;
    }

    public boolean getIsOpenVoice() {
        return isOpenVoice;
    }

    public void setIsOpenVoice(boolean isOpenVoice) {
        this.isOpenVoice = isOpenVoice;
    }

}
