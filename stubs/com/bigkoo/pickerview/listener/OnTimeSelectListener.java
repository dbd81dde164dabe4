/*
 * Replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: gets the date chosen
 * in a TimePickerView when it is confirmed (returnData()).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
