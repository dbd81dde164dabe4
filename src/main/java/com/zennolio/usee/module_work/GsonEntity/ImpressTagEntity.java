package com.zennolio.usee.module_work.GsonEntity;

import java.io.Serializable;

/**
 * One impression tag. Serializable because lists of them are handed on in an Intent.
 */
public class ImpressTagEntity implements Serializable {

    private long id;
    private String enName;
    private String color;
    /**
     * Client-side selection state, not sent by the server.
     */
    private boolean selector;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
