/*
 * Holds an appointment detail in two parts: info carries the appointment's own fields and
 * commentList carries its comments. Nothing here checks or links the two parts. Each comment's
 * appointmentId is stored separately and is never compared with info's id. Every member is a plain
 * getter or setter, so any defaults or validation must come from the code that fills or reads
 * these beans.
 */
package com.zennolio.usee.module_work.entity;

import java.util.List;

/**
 * Data part of the appointment detail answer: the appointment and its comments.
 */
public class AppointmentDetailBean {
    /**
     * This is null until it is set, so a caller must check it before reading any appointment
     * field.
     */
    private InfoBean info;
    /**
     * The comments keep the order of the list that was set. The field is null rather than empty
     * when no list was given.
     */
    private List<CommentListBean> commentList;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * The appointment itself; arrange tells whether the user has joined it.
     */
    public static class InfoBean {
        /**
         * An int field reads 0 when it was never set, so 0 cannot be told apart from a missing
         * value; the same holds for userId, sex, state and num.
         */
        private int id;
        /**
         * The id is an int, while the chat database keys contacts by String user ids, so a
         * comparison needs a conversion such as String.valueOf.
         */
        private int userId;
        private String nickName;
        private String smallImage;
        /**
         * The raw code is kept; this class defines no meaning for its values.
         */
        private int sex;
        private String photo;
        private String locationPhoto;
        private String content;
        /**
         * type is free text, not an enum, so it is matched by string equality.
         */
        private String type;
        private String address;
        /**
         * The place's coordinates, as the poster sent them with the address.
         */
        private String latitude;
        /**
         * Like latitude, this is kept as text and returned unparsed.
         */
        private String longitude;
        /**
         * distance is text, so sorting by it or doing arithmetic on it needs parsing first.
         */
        private String distance;
        /**
         * The time is kept as text; no format is enforced here.
         */
        private String timePoint;
        private int state;
        private int num;
        /**
         * This is null when never set, so an empty photo row and a missing list differ.
         */
        private List<String> userPhotos;
        /**
         * The value is false unless set, so a bean that was never filled reads as "not joined".
         */
        private boolean arrange;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLocationPhoto() {
            return locationPhoto;
        }

        public void setLocationPhoto(String locationPhoto) {
            this.locationPhoto = locationPhoto;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<String> getUserPhotos() {
            return userPhotos;
        }

        public void setUserPhotos(List<String> userPhotos) {
            this.userPhotos = userPhotos;
        }

        public boolean isArrange() {
            return arrange;
        }

        public void setArrange(boolean arrange) {
            this.arrange = arrange;
        }
    }

    /**
     * A comment on the appointment.
     */
    public static class CommentListBean {
        private int id;
        /**
         * This is kept independently of the enclosing detail's info id and reads 0 when unset.
         */
        private int appointmentId;
        private int userId;
        private String nickName;
        private String smallImage;
        /**
         * The comment text is stored as given, with no trimming or length check.
         */
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(int appointmentId) {
            this.appointmentId = appointmentId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
