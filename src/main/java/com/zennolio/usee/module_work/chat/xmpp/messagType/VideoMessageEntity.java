/*
 * Holds a video message's width, height and cover picture url. The constructor hands the video's
 * own url to the inherited setUrl, so this class keeps only the cover url. Width and height are
 * boxed Integers, so the setters can clear them to null.
 */
package com.zennolio.usee.module_work.chat.xmpp.messagType;

/**
 * Body of a video message: address, cover picture address and video size.
 */
public class VideoMessageEntity extends BaseMessageEntity {
    private Integer imgWidth;
    private Integer imgHeight;
    private String coverUrl;

    /**
     * The argument order is width, height, cover url, then video url. Two String arguments sit
     * side by side here, so swapping the cover url and the video url still compiles.
     */
    public VideoMessageEntity(int imgWidth, int imgHeight, String coverUrl, String url) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.coverUrl = coverUrl;
        this.setUrl(url);
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
