/*
 * Video player view built on the GSY standard player that uses an empty control layout, leaves
 * touches unconsumed and clears its display when the surface is destroyed.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zennolio.usee.module_work.R;

public class DynamicVideoPlayer extends StandardGSYVideoPlayer {
    private static final String TAG = "VideoPlayer";

    public DynamicVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DynamicVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        // Layout resource used in place of the standard player's control layout.
        return R.layout.empty_control_video;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed by this listener, so they pass on to
        // other handlers.
        return false;
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detaches the player's output from the destroyed surface so nothing keeps rendering into
        // it.
        setDisplay(null);
        return true;
    }
}
