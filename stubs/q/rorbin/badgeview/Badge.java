/*
 * Replacement for BadgeView (q.rorbin.badgeview), which no registry here serves: a number badge
 * drawn on a target view. The setters return the badge so calls can be chained.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /** The text drawn: the number ("99+" above 99), "" for a plain dot, null when hidden. */
    String getBadgeText();

    /** A Gravity combination placing the badge on the target, e.g. END | TOP. */
    Badge setBadgeGravity(int gravity);

    /** Distance of the badge from the edges its gravity names; in dp when isDpValue, else px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Draws the badge on this view (replacing any earlier target). */
    Badge bindTarget(View targetView);

    View getTargetView();

    /** With a listener set the badge can be dragged; dragged far enough away it is dismissed. */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /** Hides the badge (same as setBadgeNumber(0)); animate is not supported and ignored. */
    void hide(boolean animate);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        /** The badge was dragged away and let go: it is hidden. */
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
