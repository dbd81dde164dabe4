/*
 * Holds the question id and the action type; the constructor takes the id first and then the type,
 * unlike AppointmentOperateEvent.
 */
package com.zennolio.usee.module_work.Event;

/**
 * A secret question was handled: type 1 deleted.
 */
public class SecretOpeart {
    private int questionId;
    private int type;

    public SecretOpeart(int questionId, int type) {
        this.questionId = questionId;
        this.type = type;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }
}
