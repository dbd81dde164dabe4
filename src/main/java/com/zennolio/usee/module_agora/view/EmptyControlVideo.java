package com.zennolio.usee.module_agora.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_agora.R;

/**
 * Video player with no controls: the empty_control_video layout holds no start button, and
 * touches do not seek, change volume or brightness, nor pause on a double tap. Lists and pagers
 * start it with startPlayLogic() and show the clip in place of a still picture.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // No drag gestures.
    }

    @Override
    protected void touchDoubleUp() {
        // No double-tap pause.
    }
}
