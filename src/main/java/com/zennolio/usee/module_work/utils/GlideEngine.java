package com.zennolio.usee.module_work.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of video covers: a picture url or a video (local path or url), shown center-cropped
 * with rounded corners.
 */
public class GlideEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Loads url into imageView with corners of radiusDp dp. For a video the frame at frameSecond
     * seconds is shown (a picture ignores it). Nothing is loaded for an empty url or into a
     * finished activity.
     */
    public void loadRoundCorner(Context context, ImageView imageView, String url, int radiusDp, int frameSecond) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        RequestOptions options = new RequestOptions()
                .frame(Math.max(0, frameSecond) * 1000L * 1000L)
                .transforms(new CenterCrop(), new RoundedCorners(radiusPx));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
