package com.zennolio.usee.module_work.GsonEntity;

/**
 * One label and value row of the profile details list.
 */
public class PersonalData {

    /**
     * Label.
     */
    private String left;
    /**
     * Value.
     */
    private String right;

    public PersonalData() {
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
