/*
 * Maps one page of an anchor list answer, nested as code and msg, then data, then page, which
 * holds the anchor list and a hasNext flag. A caller reaches the anchors through
 * getData().getPage().getResult(), and any of those three may be null when unset, so each step
 * needs a check. Each anchor is a ResultBean with its profile, prices, distance, follow flag and a
 * list of colored tags. Only ResultBean and AnchorTagsBean are Serializable, so anchors can be
 * serialized on their own but the page and data wrappers cannot.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding one page of anchors for a home-page list.
 */
public class RoomHotRankEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the page one level down, matching the nesting of the answer; it adds no data of its
     * own.
     */
    public static class DataBean {

        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            /**
             * Null until set; a caller that appends pages must handle both a null list and an
             * empty one.
             */
            private List<ResultBean> result;
            /**
             * false until set, so when the flag is absent the page reads as the last one.
             */
            private boolean hasNext;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public boolean isHasNext() {
                return hasNext;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            /**
             * One anchor. Serializable because it is put in Intents, alone or in lists.
             */
            public static class ResultBean implements Serializable {

                /**
                 * anchorId, userId and mainUserId are three separate int ids; this class does not
                 * relate them to each other.
                 */
                private int anchorId;
                private int userId;
                private int mainUserId;
                private String nickName;
                /**
                 * smallImage, bigImage, smallPhotoSuffix640 and videoUrl are separate strings,
                 * each null until set; none is built from another here.
                 */
                private String smallImage;
                private String bigImage;
                private String smallPhotoSuffix640;
                private String videoUrl;
                /**
                 * sex, age and star read 0 until set; no range is enforced, so any int stored is
                 * returned unchanged.
                 */
                private int sex;
                private int age;
                private String occupation;
                private String autograph;
                private int star;
                private String color;
                /**
                 * distance is a number and distanceStr a separate text form; neither is derived
                 * from the other here, so updating one leaves the other as it was.
                 */
                private int distance;
                private String distanceStr;
                private int userStatus;
                private int chatPrice;
                /**
                 * voiceChatOpen and voiceChatPrice are independent: a price can be set while voice
                 * chat is closed, and the price reads 0 until set.
                 */
                private boolean voiceChatOpen;
                private int voiceChatPrice;
                /**
                 * Whether the current user follows this anchor.
                 */
                private boolean follow;
                /**
                 * Serializing a ResultBean writes this list and every tag in it, so AnchorTagsBean
                 * must stay Serializable and the list object must be of a serializable List class,
                 * or writing fails with NotSerializableException.
                 */
                private List<AnchorTagsBean> anchorTags;

                public int getAnchorId() {
                    return anchorId;
                }

                public void setAnchorId(int anchorId) {
                    this.anchorId = anchorId;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getMainUserId() {
                    return mainUserId;
                }

                public void setMainUserId(int mainUserId) {
                    this.mainUserId = mainUserId;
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

                public String getBigImage() {
                    return bigImage;
                }

                public void setBigImage(String bigImage) {
                    this.bigImage = bigImage;
                }

                public String getSmallPhotoSuffix640() {
                    return smallPhotoSuffix640;
                }

                public void setSmallPhotoSuffix640(String smallPhotoSuffix640) {
                    this.smallPhotoSuffix640 = smallPhotoSuffix640;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public int getAge() {
                    return age;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public String getOccupation() {
                    return occupation;
                }

                public void setOccupation(String occupation) {
                    this.occupation = occupation;
                }

                public String getAutograph() {
                    return autograph;
                }

                public void setAutograph(String autograph) {
                    this.autograph = autograph;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }

                public String getDistanceStr() {
                    return distanceStr;
                }

                public void setDistanceStr(String distanceStr) {
                    this.distanceStr = distanceStr;
                }

                public int getUserStatus() {
                    return userStatus;
                }

                public void setUserStatus(int userStatus) {
                    this.userStatus = userStatus;
                }

                public int getChatPrice() {
                    return chatPrice;
                }

                public void setChatPrice(int chatPrice) {
                    this.chatPrice = chatPrice;
                }

                public boolean isVoiceChatOpen() {
                    return voiceChatOpen;
                }

                public void setVoiceChatOpen(boolean voiceChatOpen) {
                    this.voiceChatOpen = voiceChatOpen;
                }

                public int getVoiceChatPrice() {
                    return voiceChatPrice;
                }

                public void setVoiceChatPrice(int voiceChatPrice) {
                    this.voiceChatPrice = voiceChatPrice;
                }

                public boolean isFollow() {
                    return follow;
                }

                /**
                 * Changes only this object; a copy already serialized into an Intent keeps its old
                 * value, since serialization copies the fields.
                 */
                public void setFollow(boolean follow) {
                    this.follow = follow;
                }

                public List<AnchorTagsBean> getAnchorTags() {
                    return anchorTags;
                }

                public void setAnchorTags(List<AnchorTagsBean> anchorTags) {
                    this.anchorTags = anchorTags;
                }

                /**
                 * Static like ResultBean, so neither holds a hidden reference to its enclosing
                 * object; for ResultBean that matters because PageBean is not Serializable and
                 * would otherwise be written with it.
                 */
                public static class AnchorTagsBean implements Serializable {

                    private String enName;
                    /**
                     * A color as text, separate from the anchor's own color field; its format is
                     * not checked here.
                     */
                    private String color;

                    public String getEnName() {
                        return enName;
                    }

                    public void setEnName(String enName) {
                        this.enName = enName;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }
                }
            }
        }
    }
}
