/*
 * Models one page of appraisals as nested holders. The top level has a status code and a DataBean,
 * and DataBean holds a list of ResultBean entries. Each entry holds the reviewer's id, nickname,
 * picture fields and a list of tag beans, each with a name and a colour. Unlike most replies here,
 * there is no message field. Lists and nested objects stay null until set, so reading a tag means
 * checking getData(), getResult() and getImpressTagResponseVOs() in turn.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding one page of the appraisals a user received.
 */
public class UserCommentInfoEntity {

    private int code;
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

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * A long, unlike the int ids of the photo entities, so ids above Integer.MAX_VALUE
             * (2147483647) still fit.
             */
            private long userId;
            private String nickName;
            /**
             * The picture address and its suffix are stored apart; nothing in this class joins
             * them.
             */
            private String smallImage;
            private String smallPhotoSuffix;
            private List<ImpressTagResponseVOsBean> impressTagResponseVOs;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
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

            public String getSmallPhotoSuffix() {
                return smallPhotoSuffix;
            }

            public void setSmallPhotoSuffix(String smallPhotoSuffix) {
                this.smallPhotoSuffix = smallPhotoSuffix;
            }

            public List<ImpressTagResponseVOsBean> getImpressTagResponseVOs() {
                return impressTagResponseVOs;
            }

            public void setImpressTagResponseVOs(List<ImpressTagResponseVOsBean> impressTagResponseVOs) {
                this.impressTagResponseVOs = impressTagResponseVOs;
            }

            public static class ImpressTagResponseVOsBean {

                private String enName;
                /**
                 * Kept as a plain string; nothing here parses or checks its format.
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
