/*
 * Replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: the settings a builder
 * collects and hands to the picker it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** Custom top part (0 = the built-in cancel / confirm bar) and its callback. */
    public int layoutRes;
    public CustomListener customListener;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean isCenterLabel = true;

    /** 0 keeps the default look. */
    public int bgColorTitle;
    public int textColorCancel;
    public int textColorConfirm;
    public int dividerColor;
    public int textColorCenter;
    /** In sp. */
    public int textSizeContent = 18;
}
