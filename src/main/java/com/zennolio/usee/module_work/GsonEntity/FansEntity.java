/*
 * Holds one page of fans three levels deep: data holds page, page holds result, and result is the
 * list of fan rows. Each level stays null unless set, so reading a row means checking getData(),
 * getPage() and getResult() in turn. Each row has the fan's id, nickname, small image, a
 * smallPhotoSuffix64 string, autograph and an int follow-back status. The page object keeps no
 * page number or total.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding one page of fans.
 */
public class FansEntity {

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

    public static class DataBean {

        /**
         * Only the result list is kept from the page object; any count or page number in the
         * answer is not stored here.
         */
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {

                /**
                 * Named fansId, while the followed-user rows in FollowEntty use id, so shared code
                 * has to read each through its own getter.
                 */
                private long fansId;
                private String nickName;
                private String smallImage;
                private String smallPhotoSuffix64;
                private String autograph;
                /**
                 * Whether the user follows this fan back.
                 */
                private int reciprocalStatus;

                public long getFansId() {
                    return fansId;
                }

                public void setFansId(long fansId) {
                    this.fansId = fansId;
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

                public String getSmallPhotoSuffix64() {
                    return smallPhotoSuffix64;
                }

                public void setSmallPhotoSuffix64(String smallPhotoSuffix64) {
                    this.smallPhotoSuffix64 = smallPhotoSuffix64;
                }

                public String getAutograph() {
                    return autograph;
                }

                public void setAutograph(String autograph) {
                    this.autograph = autograph;
                }

                /**
                 * 0 when absent; the int is passed through as given, with no mapping to true or
                 * false here.
                 */
                public int getReciprocalStatus() {
                    return reciprocalStatus;
                }

                public void setReciprocalStatus(int reciprocalStatus) {
                    this.reciprocalStatus = reciprocalStatus;
                }
            }
        }
    }
}
