/*
 * Holds a picture message's width and height next to the url, which the constructor hands to the
 * inherited setUrl. The sizes are boxed Integers, so a setter can clear them to null.
 */
package com.zennolio.usee.module_work.chat.xmpp.messagType;

/**
 * Body of a picture message: address and picture size.
 */
public class ImageMessageEntity extends BaseMessageEntity {
    private Integer imgWidth;
    private Integer imgHeight;

    /**
     * The url comes first here, while VideoMessageEntity takes it last.
     */
    public ImageMessageEntity(String url, int imgWidth, int imgHeight) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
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
}
