package com.zennolio.usee.module_work.keybord;

import android.view.View;

/**
 * Moves a layout out of the soft keyboard's way and back.
 */
public class KeyboardUtils {

    /**
     * Shifts layout up just far enough that the bottom of anchor (of layout itself when anchor is
     * null) stays above a keyboard of keyboardHeight pixels.
     */
    public static void softKeyboardOpened(int keyboardHeight, View layout, View anchor) {
        if (layout == null) {
            return;
        }
        View target = anchor != null ? anchor : layout;
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // The current shift is added back, so a second call does not add up.
        int bottom = location[1] + target.getHeight() - (int) layout.getTranslationY();
        int screenHeight = layout.getRootView().getHeight();
        int overlap = bottom - (screenHeight - keyboardHeight);
        layout.setTranslationY(overlap > 0 ? -overlap : 0);
    }

    /**
     * Puts layout back where it was.
     */
    public static void softKeyboardClosed(View layout, View anchor) {
        if (layout != null) {
            layout.setTranslationY(0);
        }
    }
}
