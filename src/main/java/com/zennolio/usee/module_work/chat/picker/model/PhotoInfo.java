package com.zennolio.usee.module_work.chat.picker.model;

import java.io.Serializable;

/**
 * A picked picture, audio or video file of a new moment. absolutePath is the file's path,
 * filePath the address the preview loads.
 */
public class PhotoInfo implements Serializable {
    private String filePath;
    private String absolutePath;
    private int width;
    private int height;

    private static final long serialVersionUID = 1L;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
