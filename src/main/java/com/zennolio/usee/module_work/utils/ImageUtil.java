package com.zennolio.usee.module_work.utils;

/**
 * Display size of a picture bubble in the chat.
 */
public class ImageUtil {

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The picture's long edge is shown at maxEdge and the short edge follows its aspect ratio,
     * but never below minEdge (a very long picture is shown maxEdge by minEdge). An unknown size
     * (null or not positive) gives a minEdge square. For example 1000x500 with edges 300/100
     * gives 300x150.
     */
    public static ImageSize getThumbnailDisplaySize(Integer width, Integer height, int maxEdge, int minEdge) {
        if (width == null || height == null || width <= 0 || height <= 0) {
            return new ImageSize(minEdge, minEdge);
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int shownShort = Math.max(minEdge, Math.round((float) maxEdge * shortSide / longSide));
        if (width >= height) {
            return new ImageSize(maxEdge, shownShort);
        }
        return new ImageSize(shownShort, maxEdge);
    }
}
