/*
 * Maps one secret entry as a flat record: the question and its asker in the fromUser fields, then
 * the answer and its answerer in the answerId, toUser, voice and readCount fields. The same shape
 * is used for each item of the question page in SecretIndexBean. Every field is plain storage read
 * and written through its accessors; nothing is computed or checked.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * One secret question with its answer. answerId is -1 while the question has no answer.
 */
public class SecretBean {

    /**
     * Question id.
     */
    private int id;
    /**
     * 1 for an official question, which may have several answers.
     */
    private int type;
    /**
     * The question text, stored as given with no length or empty check.
     */
    private String content;
    private int fromUserId;
    private String fromUserNickname;
    private String fromUserHeadImage;
    private int fromUserSex;
    private String fromUserTime;
    /**
     * Coordinates as doubles that read 0.0 until set, so an unset location cannot be told from a
     * real point at 0,0.
     */
    private double fromUserLongitude;
    private double fromUserLatitude;
    /**
     * The -1 marker comes from the data: the constructor sets nothing, so an instance whose
     * answerId was never set holds 0, not -1, and a -1 check treats it as answered.
     */
    private int answerId;
    /**
     * The toUser fields, voiceUrl, voiceDuration and readCount are not cleared when answerId is
     * -1; they keep whatever was last set.
     */
    private int toUserId;
    private String toUserNickname;
    private String toUserHeadImage;
    private int toUserSex;
    private String toUserTime;
    private double toUserLongitude;
    private double toUserLatitude;
    /**
     * Null until set; even for an official question, which may have several answers, this record
     * holds only one answer.
     */
    private String voiceUrl;
    /**
     * Length of the voice answer in seconds.
     */
    private int voiceDuration;
    /**
     * How many times the answer was listened to.
     */
    private int readCount;
    /**
     * false until set, and nothing here links it to readCount; setting it to true does not raise
     * the count.
     */
    private boolean currentUserListened;

    /**
     * Sets nothing, so each field starts at its Java default: 0 for ints, 0.0 for coordinates,
     * false for the flag and null for strings.
     */
    public SecretBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getFromUserHeadImage() {
        return fromUserHeadImage;
    }

    public void setFromUserHeadImage(String fromUserHeadImage) {
        this.fromUserHeadImage = fromUserHeadImage;
    }

    public int getFromUserSex() {
        return fromUserSex;
    }

    public void setFromUserSex(int fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public String getFromUserTime() {
        return fromUserTime;
    }

    public void setFromUserTime(String fromUserTime) {
        this.fromUserTime = fromUserTime;
    }

    public double getFromUserLongitude() {
        return fromUserLongitude;
    }

    public void setFromUserLongitude(double fromUserLongitude) {
        this.fromUserLongitude = fromUserLongitude;
    }

    public double getFromUserLatitude() {
        return fromUserLatitude;
    }

    public void setFromUserLatitude(double fromUserLatitude) {
        this.fromUserLatitude = fromUserLatitude;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public String getToUserHeadImage() {
        return toUserHeadImage;
    }

    public void setToUserHeadImage(String toUserHeadImage) {
        this.toUserHeadImage = toUserHeadImage;
    }

    public int getToUserSex() {
        return toUserSex;
    }

    public void setToUserSex(int toUserSex) {
        this.toUserSex = toUserSex;
    }

    public String getToUserTime() {
        return toUserTime;
    }

    public void setToUserTime(String toUserTime) {
        this.toUserTime = toUserTime;
    }

    public double getToUserLongitude() {
        return toUserLongitude;
    }

    public void setToUserLongitude(double toUserLongitude) {
        this.toUserLongitude = toUserLongitude;
    }

    public double getToUserLatitude() {
        return toUserLatitude;
    }

    public void setToUserLatitude(double toUserLatitude) {
        this.toUserLatitude = toUserLatitude;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * No lower bound is kept; the count is stored as given, including negative values.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public boolean isCurrentUserListened() {
        return currentUserListened;
    }

    public void setCurrentUserListened(boolean currentUserListened) {
        this.currentUserListened = currentUserListened;
    }
}
