/*
 * Every touch goes through a ScaleGestureDetector and a GestureDetector. Their listeners change
 * the shared scale, transX and transY through zoomTo and keepInside. onDraw then shifts and scales
 * the canvas by these values before the drawee draws. setController clears the values for each new
 * image.
 */
package com.zennolio.usee.module_work.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco drawee view whose picture can be zoomed: pinch to zoom between 1x and 3x around the
 * fingers, drag to move a zoomed picture (kept inside the view), double tap to zoom to 2x there or
 * back to 1x. A new image starts unzoomed.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * A view point p shows the picture point (p - trans) / scale; zoomTo keeps scale within
     * 1..MAX_SCALE.
     */
    private float scale = 1f;
    private float transX;
    private float transY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the previous scale event, so multiplying keeps a
                // running total: 1.5 times 1.2 gives 1.8.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag is not handled here.
                if (scale <= 1f) {
                    return false;
                }
                // The distance is the old position minus the new one, so subtracting it moves the
                // picture with the finger.
                transX -= distanceX;
                transY -= distanceY;
                keepInside();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Scales to newScale (clamped to 1..MAX_SCALE) keeping the point (focusX, focusY) in place.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        // This keeps the focus point fixed. From scale 1 and trans 0, zooming to 2 at focusX 100
        // gives transX = 100 - 100 * 2 = -100, and view x 100 still shows picture x (100 + 100) /
        // 2 = 100.
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        keepInside();
        invalidate();
    }

    private void keepInside() {
        // The scaled picture is scale * width wide, so trans must lie between width * (1 - scale)
        // and 0 to leave no gap at an edge. At 400px and 2x this allows -400..0; at 1x both bounds
        // are 0, which recentres the picture.
        transX = Math.max(getWidth() * (1f - scale), Math.min(0f, transX));
        transY = Math.max(getHeight() * (1f - scale), Math.min(0f, transY));
    }

    @Override
    public void setController(DraweeController draweeController) {
        // The zoom is reset before the new controller is set, so the next image is not drawn with
        // the old zoom.
        scale = 1f;
        transX = 0f;
        transY = 0f;
        super.setController(draweeController);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            // A zoomed picture keeps the drag, so a parent pager does not take it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true even when neither detector used the event keeps the rest of the gesture
        // coming to this view.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Translating before scaling leaves the offset in unscaled view pixels, which are the
        // units keepInside clamps in.
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
