/*
 * Models a user profile response as nested plain objects. An outer envelope holds code, msg and
 * data; data is a DataBean with profile text, counters, prices and permission flags, plus a list
 * of FansDevoteRankBean rows. No class adds logic beyond getters and setters, so each value is
 * whatever the populating code assigned. Unset object fields stay null, and unset primitives stay
 * 0 or false. When Gson fills these classes with default settings it matches each field by its
 * exact name, so renaming a field changes which input key it reads.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

public class UserProFileEntity {

    /**
     * code and msg sit beside data, and nothing in this class checks code before data is read, so
     * callers must decide how a failing code affects data.
     */
    private int code;
    private String msg;
    /**
     * data stays null if the source leaves it out, and getData returns that null unchanged.
     */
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
     * Declared static, so a DataBean is created independently of any UserProFileEntity instance.
     */
    public static class DataBean {

        private int id;
        private String nickName;
        private String smallImage;
        private String smallPhotoSuffix;
        private String wechat;
        /**
         * authStatus is a raw int, and this class gives no meaning to its values.
         */
        private int authStatus;
        /**
         * headAudit and its accessors sit between other field declarations; this placement has no
         * effect on behaviour.
         */
        private boolean headAudit;

        public boolean isHeadAudit() {
            return headAudit;
        }

        public void setHeadAudit(boolean headAudit) {
            this.headAudit = headAudit;
        }

        private String bigImage;
        /**
         * goldCoin is a long here but an int in FansDevoteRankBean, so copying a balance above
         * 2147483647 into a rank row would need a narrowing cast that changes the value.
         */
        private long goldCoin;
        private int level;
        private int followsQuantity;
        private int fansQuantity;
        private boolean anchor;
        /**
         * Kept as a String; nothing in this class parses it into a date or compares it with the
         * current time.
         */
        private String vipExpirationTime;
        /**
         * chatPrice and voiceChatPrice are independent ints, and nothing ties either price to the
         * open flags below.
         */
        private int chatPrice;
        /**
         * The 640, 320 and 64 suffix fields are separate strings next to smallPhotoSuffix; none is
         * derived from another, so each must be set on its own.
         */
        private String smallPhotoSuffix640;
        private String smallPhotoSuffix320;
        private String smallPhotoSuffix64;
        /**
         * Stays null when absent; the getter and setter pass the same list reference through, so
         * changes made to the returned list show up here.
         */
        private List<FansDevoteRankBean> fansDevoteRank;
        private boolean voiceChatOpen;//语音聊天权限 true 是已开通  false 是未开通
        private int voiceChatPrice;//语音聊天权限费用
        /**
         * Stored as a primitive boolean, although its accessors take and return the boxed Boolean
         * type.
         */
        private boolean drawPrizeOpen;//转盘权限 true 是已开通  false 是未开通

        /**
         * Autoboxes the primitive field, so this getter never returns null and yields false when
         * the flag was never set.
         */
        public Boolean getDrawPrizeOpen() {
            return drawPrizeOpen;
        }

        /**
         * Unboxes the argument into the primitive field, so passing null throws a
         * NullPointerException.
         */
        public void setDrawPrizeOpen(Boolean drawPrizeOpen) {
            this.drawPrizeOpen = drawPrizeOpen;
        }

        public int getVoiceChatPrice() {
            return voiceChatPrice;
        }

        public void setVoiceChatPrice(int voiceChatPrice) {
            this.voiceChatPrice = voiceChatPrice;
        }

        public boolean isVoiceChatOpen() {
            return voiceChatOpen;
        }

        public void setVoiceChatOpen(boolean voiceChatOpen) {
            this.voiceChatOpen = voiceChatOpen;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getBigImage() {
            return bigImage;
        }

        public void setBigImage(String bigImage) {
            this.bigImage = bigImage;
        }

        public long getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(long goldCoin) {
            this.goldCoin = goldCoin;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getFansQuantity() {
            return fansQuantity;
        }

        public void setFansQuantity(int fansQuantity) {
            this.fansQuantity = fansQuantity;
        }

        public int getChatPrice() {
            return chatPrice;
        }

        public void setChatPrice(int chatPrice) {
            this.chatPrice = chatPrice;
        }

        public String getVipExpirationTime() {
            return vipExpirationTime;
        }

        public void setVipExpirationTime(String vipExpirationTime) {
            this.vipExpirationTime = vipExpirationTime;
        }

        public boolean isAnchor() {
            return anchor;
        }

        public void setAnchor(boolean anchor) {
            this.anchor = anchor;
        }

        public int getFollowsQuantity() {
            return followsQuantity;
        }

        public void setFollowsQuantity(int followsQuantity) {
            this.followsQuantity = followsQuantity;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getSmallPhotoSuffix() {
            return smallPhotoSuffix;
        }

        public void setSmallPhotoSuffix(String smallPhotoSuffix) {
            this.smallPhotoSuffix = smallPhotoSuffix;
        }

        public String getSmallPhotoSuffix640() {
            return smallPhotoSuffix640;
        }

        public void setSmallPhotoSuffix640(String smallPhotoSuffix640) {
            this.smallPhotoSuffix640 = smallPhotoSuffix640;
        }

        public String getSmallPhotoSuffix320() {
            return smallPhotoSuffix320;
        }

        public void setSmallPhotoSuffix320(String smallPhotoSuffix320) {
            this.smallPhotoSuffix320 = smallPhotoSuffix320;
        }

        public String getSmallPhotoSuffix64() {
            return smallPhotoSuffix64;
        }

        public void setSmallPhotoSuffix64(String smallPhotoSuffix64) {
            this.smallPhotoSuffix64 = smallPhotoSuffix64;
        }


        /**
         * Returns the stored reference directly, which is null when no ranking was supplied.
         */
        public List<FansDevoteRankBean> getFansDevoteRank() {
            return fansDevoteRank;
        }

        public void setFansDevoteRank(List<FansDevoteRankBean> fansDevoteRank) {
            this.fansDevoteRank = fansDevoteRank;
        }

        /**
         * One row of the fans ranking, with its own copies of the image fields. Rows keep the
         * order of the supplied list, because nothing here sorts them.
         */
        public static class FansDevoteRankBean {
            /**
             * userId names the ranked user and is separate from the enclosing DataBean's id field.
             */
            private int userId;
            /**
             * Declared as an int, unlike the long goldCoin of the enclosing DataBean.
             */
            private int goldCoin;
            private String nickName;
            private int level;
            private String smallImage;
            private String bigImage;
            private String smallPhotoSuffix;
            private String smallPhotoSuffix640;
            private String smallPhotoSuffix320;
            private String smallPhotoSuffix64;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getGoldCoin() {
                return goldCoin;
            }

            public void setGoldCoin(int goldCoin) {
                this.goldCoin = goldCoin;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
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

            public String getSmallPhotoSuffix() {
                return smallPhotoSuffix;
            }

            public void setSmallPhotoSuffix(String smallPhotoSuffix) {
                this.smallPhotoSuffix = smallPhotoSuffix;
            }

            public String getSmallPhotoSuffix640() {
                return smallPhotoSuffix640;
            }

            public void setSmallPhotoSuffix640(String smallPhotoSuffix640) {
                this.smallPhotoSuffix640 = smallPhotoSuffix640;
            }

            public String getSmallPhotoSuffix320() {
                return smallPhotoSuffix320;
            }

            public void setSmallPhotoSuffix320(String smallPhotoSuffix320) {
                this.smallPhotoSuffix320 = smallPhotoSuffix320;
            }

            public String getSmallPhotoSuffix64() {
                return smallPhotoSuffix64;
            }

            public void setSmallPhotoSuffix64(String smallPhotoSuffix64) {
                this.smallPhotoSuffix64 = smallPhotoSuffix64;
            }
        }
    }
}
