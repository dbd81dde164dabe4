/*
 * Holds one page of followed users in the same nesting as the fans answer: data, then page, then
 * the result list of rows. Each level stays null unless set, and the answer keeps a status code
 * but no message. Rows carry the user's id, nickname, small image, smallPhotoSuffix64 and
 * autograph, with no follow-back status.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * Answer holding one page of followed users.
 */
public class FollowEntty {

    private int code;
    /**
     * With no msg field, an error text in the answer is not kept.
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
             * Null unless set; an empty list means the page has no rows.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {

                /**
                 * A long user id that stays 0 when absent.
                 */
                private long id;
                private String nickName;
                private String smallImage;
                private String smallPhotoSuffix64;
                private String autograph;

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
            }
        }
    }
}
