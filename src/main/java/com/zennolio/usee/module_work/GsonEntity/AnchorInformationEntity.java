/*
 * Holds one user's home page as a status code plus a DataBean. The DataBean groups personal
 * details, cover photos, priced photos, videos, a voice clip, fan images, impression tags and an
 * appraisal summary. Every type here only holds fields behind getters and setters; none computes
 * anything. All nested beans implement Serializable so the whole DataBean can be written into a
 * Bundle or Intent, but the outer wrapper does not.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer holding everything shown on a user's home page.
 */
public class AnchorInformationEntity {

    /**
     * Stays 0 on a bean that was never filled in, since int fields default to 0.
     */
    private int code;
    /**
     * Null until set. getData returns this same reference, so changes made through it change this
     * answer.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A user's home page. Serializable, with everything in it, because it is put in fragment
     * Bundles and Intents.
     */
    public static class DataBean implements Serializable {

        /**
         * A single object, unlike the list fields around it. Its type must stay Serializable, or
         * writing the DataBean into a Bundle fails with NotSerializableException.
         */
        private UserPersonalInfoBean userPersonalInfo;
        /**
         * List fields are held by reference and returned as they are. For serialization to
         * succeed, whatever List is stored must itself be serializable, as ArrayList is.
         */
        private List<UserPhotoCoversBean> userPhotoCovers;
        /**
         * Each element has its own price, free flag and costPhoto flag, so access is decided per
         * photo and not for the list.
         */
        private List<UserSecretPhotoSecretBean> userSecretPhotoSecret;
        /**
         * Elements carry fields from the answer plus four owner fields that are filled on the
         * client, as noted in UserVideosBean.
         */
        private List<UserVideosBean> userVideos;
        /**
         * A single voice clip. It stays null until set, so check it before reading voiceUrl.
         */
        private UserVoiceResponseVO userVoiceResponseVO;
        /**
         * Each element holds only image strings, with no id or name.
         */
        private List<FansDevotesBean> fansDevotes;
        /**
         * Self tags carry a name and a color. Tags in the next list add a count.
         */
        private List<SelfImpressTagsBean> selfImpressTags;
        private List<OtherImpressTagsBean> otherImpressTags;
        /**
         * Holds the two favourite counts and one page of appraisal entries.
         */
        private UserCommentInfoMoreBean userCommentInfoMore;

        public UserPersonalInfoBean getUserPersonalInfo() {
            return userPersonalInfo;
        }

        public void setUserPersonalInfo(UserPersonalInfoBean userPersonalInfo) {
            this.userPersonalInfo = userPersonalInfo;
        }

        /**
         * Returns the stored list, not a copy, and it may be null. Adding to the result changes
         * this bean.
         */
        public List<UserPhotoCoversBean> getUserPhotoCovers() {
            return userPhotoCovers;
        }

        public void setUserPhotoCovers(List<UserPhotoCoversBean> userPhotoCovers) {
            this.userPhotoCovers = userPhotoCovers;
        }

        /**
         * May be null. Also check each element's free and costPhoto flags before showing the
         * photo.
         */
        public List<UserSecretPhotoSecretBean> getUserSecretPhotoSecret() {
            return userSecretPhotoSecret;
        }

        public void setUserSecretPhotoSecret(List<UserSecretPhotoSecretBean> userSecretPhotoSecret) {
            this.userSecretPhotoSecret = userSecretPhotoSecret;
        }

        public List<UserVideosBean> getUserVideos() {
            return userVideos;
        }

        public void setUserVideos(List<UserVideosBean> userVideos) {
            this.userVideos = userVideos;
        }

        /**
         * May be null even when the other fields are set. They are independent.
         */
        public UserVoiceResponseVO getUserVoiceResponseVO() {
            return userVoiceResponseVO;
        }

        public void setUserVoiceResponseVO(UserVoiceResponseVO userVoiceResponseVO) {
            this.userVoiceResponseVO = userVoiceResponseVO;
        }

        public List<FansDevotesBean> getFansDevotes() {
            return fansDevotes;
        }

        public void setFansDevotes(List<FansDevotesBean> fansDevotes) {
            this.fansDevotes = fansDevotes;
        }

        public List<SelfImpressTagsBean> getSelfImpressTags() {
            return selfImpressTags;
        }

        public void setSelfImpressTags(List<SelfImpressTagsBean> selfImpressTags) {
            this.selfImpressTags = selfImpressTags;
        }

        /**
         * Returns OtherImpressTagsBean elements, a different class from the self-tag elements, so
         * the two lists cannot be swapped.
         */
        public List<OtherImpressTagsBean> getOtherImpressTags() {
            return otherImpressTags;
        }

        public void setOtherImpressTags(List<OtherImpressTagsBean> otherImpressTags) {
            this.otherImpressTags = otherImpressTags;
        }

        /**
         * May be null. Its inner page may in turn hold a null result list.
         */
        public UserCommentInfoMoreBean getUserCommentInfoMore() {
            return userCommentInfoMore;
        }

        public void setUserCommentInfoMore(UserCommentInfoMoreBean userCommentInfoMore) {
            this.userCommentInfoMore = userCommentInfoMore;
        }

        /**
         * Personal details and chat settings for the shown user. Every field is a primitive, a
         * String or a boolean, so the bean serializes without further changes.
         */
        public static class UserPersonalInfoBean implements Serializable {

            /**
             * id is a long but mainUserId is an int. Narrowing a long such as 3000000000 to int
             * gives a negative number, because the int range ends at 2147483647.
             */
            private long id;
            private int mainUserId;
            private String nickName;
            private String smallImage;
            private int sex;
            private int age;
            /**
             * height is an int, while bust, waistline and hip are Strings. Nothing here parses or
             * checks those three strings.
             */
            private int height;
            private String bust;
            private String waistline;
            private String hip;
            private String country;
            private String occupation;
            private String emotionally;
            private String autograph;
            private int level;
            private int star;
            /**
             * A plain count that is never updated here. A follow or unfollow does not change it
             * unless the caller sets it.
             */
            private int fansQuantity;
            private int userStatus;
            /**
             * chatPrice and voiceChatPrice are separate ints with no unit given. The voice price
             * is kept even when voiceChatOpen is false, and nothing here links the two fields.
             */
            private int chatPrice;
            /**
             * true when voice chat is enabled; read through getVoiceChatOpen().
             */
            private boolean voiceChatOpen;
            private int voiceChatPrice;
            /**
             * Share of calls answered, from 0 to 1.
             */
            private double connectRate;
            /**
             * The expiry is kept as a String, and no date parsing happens in this bean. It can be
             * null even when vip is true, because the two fields are independent.
             */
            private String vipExpirationTime;
            /**
             * anchor and vip are separate flags that both default to false. One is never derived
             * from the other.
             */
            private boolean anchor;
            private boolean vip;
            /**
             * Whether the current user follows this user.
             */
            private boolean attention;
            /**
             * Defaults to false. No code in this bean reads it or the flag below.
             */
            private boolean communityComment;
            private boolean fictitious;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getBust() {
                return bust;
            }

            public void setBust(String bust) {
                this.bust = bust;
            }

            public String getWaistline() {
                return waistline;
            }

            public void setWaistline(String waistline) {
                this.waistline = waistline;
            }

            public String getHip() {
                return hip;
            }

            public void setHip(String hip) {
                this.hip = hip;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public String getEmotionally() {
                return emotionally;
            }

            public void setEmotionally(String emotionally) {
                this.emotionally = emotionally;
            }

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getFansQuantity() {
                return fansQuantity;
            }

            public void setFansQuantity(int fansQuantity) {
                this.fansQuantity = fansQuantity;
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

            public boolean getVoiceChatOpen() {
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

            /**
             * Returns the value unchanged. For example, 0.85 comes back as 0.85, and any
             * conversion to a percentage is left to the caller.
             */
            public double getConnectRate() {
                return connectRate;
            }

            public void setConnectRate(double connectRate) {
                this.connectRate = connectRate;
            }

            public String getVipExpirationTime() {
                return vipExpirationTime;
            }

            /**
             * Accepts null. No format check is made on the string.
             */
            public void setVipExpirationTime(String vipExpirationTime) {
                this.vipExpirationTime = vipExpirationTime;
            }

            public boolean isAnchor() {
                return anchor;
            }

            public void setAnchor(boolean anchor) {
                this.anchor = anchor;
            }

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public boolean isAttention() {
                return attention;
            }

            /**
             * Changes only this object. Nothing here tells the server, and any copy made earlier
             * by serialization keeps its old value.
             */
            public void setAttention(boolean attention) {
                this.attention = attention;
            }

            public boolean isCommunityComment() {
                return communityComment;
            }

            public void setCommunityComment(boolean communityComment) {
                this.communityComment = communityComment;
            }

            public boolean isFictitious() {
                return fictitious;
            }

            public void setFictitious(boolean fictitious) {
                this.fictitious = fictitious;
            }
        }

        /**
         * One cover photo with a name, an image address and a smallPhotoSuffix640 string. Unlike
         * the other photo beans, it has no id, price or paid flag.
         */
        public static class UserPhotoCoversBean implements Serializable {

            private String name;
            private String imgAddress;
            /**
             * Named differently from the smallPhotoSuffix field used by the other beans, so the
             * two are not interchangeable in code.
             */
            private String smallPhotoSuffix640;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgAddress() {
                return imgAddress;
            }

            public void setImgAddress(String imgAddress) {
                this.imgAddress = imgAddress;
            }

            public String getSmallPhotoSuffix640() {
                return smallPhotoSuffix640;
            }

            public void setSmallPhotoSuffix640(String smallPhotoSuffix640) {
                this.smallPhotoSuffix640 = smallPhotoSuffix640;
            }
        }

        /**
         * A priced photo. free and costPhoto are separate booleans that both default to false, so
         * a photo can look neither free nor bought until set.
         */
        public static class UserSecretPhotoSecretBean implements Serializable {

            /**
             * An int id here, while UserVideosBean uses a String id.
             */
            private int id;
            private String imgAddress;
            private String smallPhotoSuffix;
            /**
             * A price with no unit given. It defaults to 0 when never set.
             */
            private int price;
            private boolean free;
            /**
             * Whether the current user has already paid for this photo.
             */
            private boolean costPhoto;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgAddress() {
                return imgAddress;
            }

            public void setImgAddress(String imgAddress) {
                this.imgAddress = imgAddress;
            }

            public String getSmallPhotoSuffix() {
                return smallPhotoSuffix;
            }

            public void setSmallPhotoSuffix(String smallPhotoSuffix) {
                this.smallPhotoSuffix = smallPhotoSuffix;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public boolean isCostPhoto() {
                return costPhoto;
            }

            public void setCostPhoto(boolean costPhoto) {
                this.costPhoto = costPhoto;
            }
        }

        /**
         * One video. Fields from the answer sit alongside four owner fields that the client fills
         * in. Serializing a video carries all of them, including whatever owner values were copied
         * in.
         */
        public static class UserVideosBean implements Serializable {

            /**
             * A String id, unlike the int id of the photo beans. Compare it with equals, not with
             * ==.
             */
            private String id;
            private String videoUrl;
            private String videoPhotoUrl;
            private String smallPhotoSuffix;
            /**
             * timeLength is a long here but an int in UserVoiceResponseVO, so copying one into the
             * other needs a cast.
             */
            private long timeLength;
            private int price;
            /**
             * free and costVideo are independent. Both are false until set.
             */
            private boolean free;
            /**
             * Whether the current user has already paid for this video.
             */
            private boolean costVideo;
            /**
             * The owner's name, copied in on the client.
             */
            private String name;
            /**
             * The owner's id, copied in on the client.
             */
            private int userid;
            /**
             * The owner's status, copied in on the client.
             */
            private int userStatus;
            /**
             * Whether the current user follows the owner, copied in on the client.
             */
            private boolean attion;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoPhotoUrl() {
                return videoPhotoUrl;
            }

            public void setVideoPhotoUrl(String videoPhotoUrl) {
                this.videoPhotoUrl = videoPhotoUrl;
            }

            public String getSmallPhotoSuffix() {
                return smallPhotoSuffix;
            }

            public void setSmallPhotoSuffix(String smallPhotoSuffix) {
                this.smallPhotoSuffix = smallPhotoSuffix;
            }

            public long getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(long timeLength) {
                this.timeLength = timeLength;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public boolean isCostVideo() {
                return costVideo;
            }

            public void setCostVideo(boolean costVideo) {
                this.costVideo = costVideo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns an int, whereas UserPersonalInfoBean.id is a long. Copying that id in
             * through setUserid needs a narrowing cast, which can change values above 2147483647.
             */
            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            /**
             * Kept apart from UserPersonalInfoBean's attention flag. Updating one does not update
             * the other.
             */
            public boolean isAttion() {
                return attion;
            }

            public void setAttion(boolean attion) {
                this.attion = attion;
            }
        }

        /**
         * A voice clip as a URL plus an int timeLength. AudioEntity.DataBean holds the same pair
         * with a long length.
         */
        public static class UserVoiceResponseVO implements Serializable {

            private String voiceUrl;
            private int timeLength;

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public int getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(int timeLength) {
                this.timeLength = timeLength;
            }
        }

        /**
         * Holds only image strings. There is no id, so entries cannot be matched back to users
         * from this bean alone.
         */
        public static class FansDevotesBean implements Serializable {

            private String smallImage;
            private String smallPhotoSuffix;

            public String getSmallImage() {
                return smallImage;
            }

            public void setSmallImage(String smallImage) {
                this.smallImage = smallImage;
            }

            public String getSmallPhotoSuffix() {
                return smallPhotoSuffix;
            }

            public void setSmallPhotoSuffix(String smallPhotoSuffix) {
                this.smallPhotoSuffix = smallPhotoSuffix;
            }
        }

        /**
         * A tag made of an enName and a color. Color is kept as text and is not parsed into a
         * color value here.
         */
        public static class SelfImpressTagsBean implements Serializable {

            private String enName;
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

        /**
         * The same fields as SelfImpressTagsBean plus count. The two are unrelated classes, so a
         * list of one cannot be used as a list of the other.
         */
        public static class OtherImpressTagsBean implements Serializable {

            private String enName;
            private String color;
            /**
             * Defaults to 0. Nothing here keeps it in step with the number of tags shown.
             */
            private int count;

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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class UserCommentInfoMoreBean implements Serializable {

            /**
             * favoriteCount and unFavoriteCount are independent ints, and no total is stored. For
             * counts of 12 and 3, the caller must add them to get 15.
             */
            private int favoriteCount;
            private int unFavoriteCount;
            /**
             * Null until set, so check it before reading the page.
             */
            private UserCommentInfoBean userCommentInfo;

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public int getUnFavoriteCount() {
                return unFavoriteCount;
            }

            public void setUnFavoriteCount(int unFavoriteCount) {
                this.unFavoriteCount = unFavoriteCount;
            }

            public UserCommentInfoBean getUserCommentInfo() {
                return userCommentInfo;
            }

            public void setUserCommentInfo(UserCommentInfoBean userCommentInfo) {
                this.userCommentInfo = userCommentInfo;
            }

            /**
             * One page of appraisals, holding the page number, the page size and the result list.
             */
            public static class UserCommentInfoBean implements Serializable {

                /**
                 * Neither value is checked against result. With a pageSize of 10, the list may
                 * still hold any number of entries.
                 */
                private int pageNo;
                private int pageSize;
                /**
                 * ResultBean declares no fields, so this list carries at most how many appraisals
                 * there are, not their contents.
                 */
                private List<ResultBean> result;

                public int getPageNo() {
                    return pageNo;
                }

                public void setPageNo(int pageNo) {
                    this.pageNo = pageNo;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public List<ResultBean> getResult() {
                    return result;
                }

                public void setResult(List<ResultBean> result) {
                    this.result = result;
                }

                /**
                 * One appraisal. Callers read none of its fields here; the appraisal list
                 * is loaded separately as UserCommentInfoEntity.
                 */
                public static class ResultBean implements Serializable {
                }
            }
        }
    }
}
