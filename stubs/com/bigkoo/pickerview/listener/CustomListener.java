/*
 * Replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: gets the view inflated
 * from the layout given to setLayoutRes, to wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
