/*
 * Applies zoom and pan through one Matrix that onDraw concatenates onto the canvas before the
 * drawee draws, so the Fresco request itself never changes with the zoom. Every touch event goes
 * to both a ScaleGestureDetector for pinches and a GestureDetector for pan, double tap and single
 * tap. Each handler post-multiplies the matrix, clamps it with fixTranslation and invalidates.
 * setPhotoUri and showUrlBlur reset the matrix and build a new controller from screen-sized
 * requests.
 */
package com.ixderen.module.lib.view.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * A SimpleDraweeView for full-screen photos: pinch to zoom (1x to 3x), double tap to toggle 2x,
 * drag to pan while zoomed. A single tap on the photo goes to the OnPhotoTapListener; a tap beside
 * it goes to the view's OnClickListener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * Maps view coordinates to zoomed screen coordinates. It only ever holds a uniform scale from
     * 1 to 3 plus a translation, so MSCALE_X alone gives the zoom.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Reused on each single tap to map the touch back into unzoomed view coordinates.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Scratch copy of the matrix entries, read by getScale and rewritten by fixTranslation.
     */
    private final float[] values = new float[9];
    /**
     * Filled by the hierarchy with where the photo is drawn inside the unzoomed view.
     */
    private final RectF photoBounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        initGestures(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestures(context);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /**
     * Shows url, with lowResUrl (if not empty) as the low-resolution image while it loads. Both
     * are decoded at most at the screen size. The zoom is reset.
     */
    public void setPhotoUri(String lowResUrl, String url, boolean autoPlayAnimations, Context context) {
        load(lowResUrl, url, autoPlayAnimations, context, null, null);
    }

    /**
     * Like setPhotoUri, but both images are blurred (iterations passes of an iterative box blur
     * with blurRadius).
     */
    public void showUrlBlur(String lowResUrl, String url, boolean autoPlayAnimations, Context context,
            int iterations, int blurRadius) {
        // Each request gets its own postprocessor instance.
        load(lowResUrl, url, autoPlayAnimations, context,
                new IterativeBoxBlurPostProcessor(iterations, blurRadius),
                new IterativeBoxBlurPostProcessor(iterations, blurRadius));
    }

    private void load(String lowResUrl, String url, boolean autoPlayAnimations, Context context,
            Postprocessor lowResPostprocessor, Postprocessor postprocessor) {
        // Resetting first makes each new photo appear at 1x with no offset, whatever zoom the
        // previous one had.
        resetZoom();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ResizeOptions resize = new ResizeOptions(dm.widthPixels, dm.heightPixels);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(getController());
        builder.setImageRequest(buildRequest(url, resize, postprocessor));
        if (!TextUtils.isEmpty(lowResUrl)) {
            // The low-res request is set only when lowResUrl has text. An empty main url gives a
            // null request from buildRequest.
            builder.setLowResImageRequest(buildRequest(lowResUrl, resize, lowResPostprocessor));
        }
        setController(builder.build());
    }

    private static ImageRequest buildRequest(String url, ResizeOptions resize, Postprocessor postprocessor) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resize);
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        return builder.build();
    }

    private void initGestures(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped to 1x–3x and the factor recomputed from it. At
                // 2.5x, a pinch factor of 1.5 asks for 3.75x, which becomes 3x, so the applied
                // factor is 1.2.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus point can pull an edge inward, so the translation is
                // clamped after every change.
                fixTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag is left unhandled, so an unzoomed photo cannot be panned.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2x a double tap zooms to 2x about the tap point; otherwise it returns to
                // 1x, where fixTranslation forces the offset to 0. From 1.5x the factor is 2 / 1.5
                // ≈ 1.33; from 3x it is 1 / 3.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / scale;
                matrix.postScale(factor, factor, e.getX(), e.getY());
                fixTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                float[] point = {e.getX(), e.getY()};
                // Inverting undoes zoom and pan, so the tap is in the same coordinates as
                // photoBounds.
                matrix.invert(inverse);
                inverse.mapPoints(point);
                getHierarchy().getActualImageBounds(photoBounds);
                // Empty bounds (no image shown yet) and taps outside the photo fall back to
                // performClick. With bounds at left 0, top 100, 1080 wide and 720 tall, a mapped
                // point (540, 460) reports 0.5, 0.5.
                if (onPhotoTapListener != null && photoBounds.width() > 0 && photoBounds.height() > 0
                        && photoBounds.contains(point[0], point[1])) {
                    onPhotoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (point[0] - photoBounds.left) / photoBounds.width(),
                            (point[1] - photoBounds.top) / photoBounds.height());
                } else {
                    performClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and true is always returned, so this view keeps getting
        // the rest of each gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed, keep a pager from taking the drag.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        // Concatenating before super.onDraw applies zoom and pan to everything the drawee draws;
        // restoreToCount then removes it for later drawing.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    private float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetZoom() {
        matrix.reset();
        invalidate();
    }

    /**
     * Keeps the zoomed view covering its own bounds, so no empty edge can be dragged in.
     */
    private void fixTranslation() {
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float width = getWidth();
        float height = getHeight();
        // The scaled view is width × scale wide, so its left edge may range from width − width ×
        // scale up to 0. At 2x on a 1080px view, tx stays within −1080 to 0; at 1x both limits are
        // 0.
        float minX = width - width * scale;
        float minY = height - height * scale;
        float tx = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        float ty = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        values[Matrix.MTRANS_X] = tx;
        values[Matrix.MTRANS_Y] = ty;
        matrix.setValues(values);
    }
}
