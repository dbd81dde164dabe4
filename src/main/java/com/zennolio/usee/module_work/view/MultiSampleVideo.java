package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_work.R;

/**
 * Video preview of a list row: only the picture, with no controls (an empty control layout), so
 * the row shows the looping clip in place of its thumbnail. Playback, looping and the play tag
 * and position come from the standard player.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }
}
