// Replacement for GSYVideoPlayer (not served here): the process-wide scaling mode of the video
// picture. DEFAULT fits the whole picture inside the view; FULL fills the view and crops the rest.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
