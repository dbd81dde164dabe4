/*
 * Replacement for BadgeView (q.rorbin.badgeview), which no registry here serves: draws a red
 * number badge on the bound target view through the target's ViewOverlay (the view hierarchy is
 * left as it is). With a drag listener set, the badge can be dragged with a finger; let go far
 * enough from its place it is hidden and the listener gets STATE_SUCCEED, else STATE_CANCELED.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * The badge is a Drawable in the target's overlay, and a layout listener keeps its bounds equal to
 * the target's size. Each setter stores its value and invalidates that drawable; drawing then
 * works out the badge's rectangle from the gravity and offsets, in the target's layout direction,
 * and while a drag is running centres it on the finger. The touch listener sits on the target only
 * while a drag listener is set. A drag starts within 8dp of the badge and counts as out of range
 * beyond 48dp from the badge's place. It dismisses the badge only when the finger lifts there; a
 * cancel restores it.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final RectF badgeRect = new RectF();

    private View targetView;
    private int badgeNumber;
    private String badgeText;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;

    private boolean dragging;
    private boolean outOfRange;
    private float dragX;
    private float dragY;

    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            drawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onTargetTouch(event);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xffe84e40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        offsetX = dp(1);
        offsetY = dp(1);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == this.targetView) {
            return this;
        }
        if (this.targetView != null) {
            this.targetView.getOverlay().remove(drawable);
            this.targetView.removeOnLayoutChangeListener(layoutListener);
            this.targetView.setOnTouchListener(null);
        }
        this.targetView = targetView;
        if (targetView != null) {
            drawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(drawable);
            targetView.setWillNotDraw(false); // else software drawing skips the target's draw() and its overlay
            targetView.addOnLayoutChangeListener(layoutListener);
            targetView.setOnTouchListener(dragListener != null ? touchListener : null);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        if (badgeNumber < 0) {
            badgeText = "";
        } else if (badgeNumber == 0) {
            badgeText = null;
        } else {
            badgeText = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        }
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.dragListener = listener;
        if (targetView != null) {
            targetView.setOnTouchListener(listener != null ? touchListener : null);
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    /** The badge's place on a target of this size, in the target's coordinates. */
    private void computeBadgeRect(int width, int height) {
        float textHeight = textPaint.descent() - textPaint.ascent();
        float badgeHeight;
        float badgeWidth;
        if (badgeText != null && badgeText.isEmpty()) {
            badgeHeight = dp(8);
            badgeWidth = badgeHeight;
        } else {
            badgeHeight = textHeight + dp(2) * 2;
            badgeWidth = Math.max(badgeHeight, textPaint.measureText(badgeText == null ? "" : badgeText) + dp(5) * 2);
        }
        int layoutDirection = targetView != null ? targetView.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
        int absolute = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (width - badgeWidth) / 2;
                break;
            default:
                left = width - offsetX - badgeWidth;
        }
        float top;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = height - offsetY - badgeHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (height - badgeHeight) / 2;
                break;
            default:
                top = offsetY;
        }
        badgeRect.set(left, top, left + badgeWidth, top + badgeHeight);
    }

    private void drawBadge(Canvas canvas, int width, int height) {
        if (badgeText == null) {
            return;
        }
        computeBadgeRect(width, height);
        if (dragging) {
            badgeRect.offset(dragX - badgeRect.centerX(), dragY - badgeRect.centerY());
        }
        float radius = badgeRect.height() / 2;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        if (!badgeText.isEmpty()) {
            float baseline = badgeRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }

    private boolean onTargetTouch(MotionEvent event) {
        View target = targetView;
        if (target == null || dragListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (badgeText == null) {
                    return false;
                }
                computeBadgeRect(target.getWidth(), target.getHeight());
                RectF touchArea = new RectF(badgeRect);
                touchArea.inset(-dp(8), -dp(8));
                if (!touchArea.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                outOfRange = false;
                dragX = event.getX();
                dragY = event.getY();
                if (target.getParent() != null) {
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, target);
                drawable.invalidateSelf();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                dragX = event.getX();
                dragY = event.getY();
                computeBadgeRect(target.getWidth(), target.getHeight());
                outOfRange = Math.hypot(dragX - badgeRect.centerX(), dragY - badgeRect.centerY()) > dp(48);
                dragListener.onDragStateChanged(outOfRange
                        ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING, this, target);
                drawable.invalidateSelf();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean dismissed = outOfRange && event.getActionMasked() == MotionEvent.ACTION_UP;
                outOfRange = false;
                if (dismissed) {
                    hide(false);
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
                } else {
                    drawable.invalidateSelf();
                    dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_CANCELED, this, target);
                }
                return true;
        }
        return dragging;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** What the target's overlay draws: the badge over the target's whole area. */
    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
