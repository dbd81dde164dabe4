package com.zennolio.usee.module_work.entity;

/**
 * A picture slot of the anchor application form; add marks the "add picture" slot.
 */
public class TmpImageItem {
    private String image;
    private boolean add;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
