package com.zennolio.usee.module_work.videopick;

import java.io.Serializable;

/**
 * A video on the device, as the video picker returns it under "extra_result_items". timeLong is
 * the duration in milliseconds; image is a cover picture's path, filled in by whoever makes one.
 */
public class VideoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public long timeLong;
    public String image;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public String getImage() {
        return image;
    }
}
