package com.zennolio.usee.module_work.utils.photopreview;

/**
 * A picture of the preview pager. id is the owner's user id (own pictures are never blurred);
 * isfree and costPhoto tell whether a secret picture is free or already paid for.
 */
public class Image {
    private int id;
    private String path;
    private boolean isGif;
    private boolean isfree;
    private boolean costPhoto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public boolean isCostPhoto() {
        return costPhoto;
    }

    public void setCostPhoto(boolean costPhoto) {
        this.costPhoto = costPhoto;
    }
}
