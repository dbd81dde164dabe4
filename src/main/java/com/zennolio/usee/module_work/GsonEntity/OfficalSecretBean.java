/*
 * Holds a question and a page of answers to it, reached through three levels of nesting. The
 * answerPage field holds page, and page holds the result list and a hasNext flag. To read the
 * answers, code must walk answerPage, then page, then result. Each of these is null when its JSON
 * object is missing. Each answer entry has the same fields as OfficalHistorySecretBean.AnswerBean
 * but is a separate type.
 */
package com.zennolio.usee.module_work.GsonEntity;

import java.util.List;

/**
 * One official question and a page of its answers.
 */
public class OfficalSecretBean {

    /**
     * Null when the JSON has no question object.
     */
    private QuestionBean question;
    /**
     * Its only member is page. The extra level mirrors the JSON nesting, so flattening it would
     * stop the mapping from finding the page object.
     */
    private AnswerPageBean answerPage;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public AnswerPageBean getAnswerPage() {
        return answerPage;
    }

    public void setAnswerPage(AnswerPageBean answerPage) {
        this.answerPage = answerPage;
    }

    /**
     * A duplicate of OfficalHistorySecretBean.QuestionBean's fields in a distinct type; the two
     * must be kept in step by hand.
     */
    public static class QuestionBean {

        private int id;
        private String content;
        private int fromUserId;
        private String fromUserNickname;
        private String fromUserHeadImage;
        /**
         * A time kept as a string with no parsing here.
         */
        private String fromUserTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getFromUserTime() {
            return fromUserTime;
        }

        public void setFromUserTime(String fromUserTime) {
            this.fromUserTime = fromUserTime;
        }
    }

    /**
     * Holds nothing but the page object; it exists so that the field names line up with the nested
     * JSON keys.
     */
    public static class AnswerPageBean {

        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * It carries no page number or size, only the entries and whether more exist, so the
         * caller must track its own position in the list.
         */
        public static class PageBean {

            /**
             * Null when the key is absent; an empty JSON array gives an empty list instead.
             */
            private List<ResultBean> result;
            /**
             * Reads false when the key is missing, so a missing flag looks the same as a final
             * page.
             */
            private boolean hasNext;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * The getter is named isHasNext because it is a boolean getter with an is prefix. The
             * JSON key is still hasNext, since the field name, not the getter name, is what gets
             * mapped.
             */
            public boolean isHasNext() {
                return hasNext;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            /**
             * One answer: who answered, where, the voice recording and how often it was listened
             * to.
             */
            public static class ResultBean {

                private int answerId;
                private int toUserId;
                private String toUserNickname;
                private String toUserHeadImage;
                private int toUserSex;
                private String toUserTime;
                /**
                 * Doubles that read 0.0 when absent, the same as a real coordinate of 0.0.
                 */
                private double toUserLongitude;
                private double toUserLatitude;
                /**
                 * Null when absent, while voiceDuration reads 0, so a missing recording shows as a
                 * null URL with a zero length.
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

                /**
                 * Reads 0 both for an answer no one has played and for one whose count key is
                 * absent.
                 */
                public int getReadCount() {
                    return readCount;
                }

                public void setReadCount(int readCount) {
                    this.readCount = readCount;
                }
            }
        }
    }
}
