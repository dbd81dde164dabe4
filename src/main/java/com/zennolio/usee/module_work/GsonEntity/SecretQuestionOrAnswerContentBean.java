/*
 * Maps the JSON content of one socket message about a secret question or answer: a type, the
 * sender's details, the question and answer ids, text and a voice link. Nothing is derived or
 * checked.
 */
package com.zennolio.usee.module_work.GsonEntity;

/**
 * JSON content of a socket message about a secret question or answer.
 */
public class SecretQuestionOrAnswerContentBean {

    private int type;
    private long srcId;
    private String srcName;
    private String srcHeadImg;
    private int srcSex;
    /**
     * Ids here are longs while SecretBean keeps them as ints, so copying one across needs a cast
     * that keeps only the low 32 bits of values above 2147483647.
     */
    private long questionId;
    private long answerId;
    private String content;
    /**
     * Named with an underscore unlike the other fields; a mapper that fills fields by name reads
     * the key voice_url.
     */
    private String voice_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getSrcHeadImg() {
        return srcHeadImg;
    }

    public void setSrcHeadImg(String srcHeadImg) {
        this.srcHeadImg = srcHeadImg;
    }

    public int getSrcSex() {
        return srcSex;
    }

    public void setSrcSex(int srcSex) {
        this.srcSex = srcSex;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
