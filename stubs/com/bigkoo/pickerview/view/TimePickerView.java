/*
 * Replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: a date / time picker,
 * one NumberPicker per field switched on with setType (year, month, day, hour, minute, second),
 * kept inside the range given with setRangDate. returnData() passes the chosen moment to the
 * OnTimeSelectListener; fields that are not shown keep their values from setDate.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    /** The chosen value of each field, in Calendar units (months from 0). */
    private final int[] values = new int[FIELDS.length];
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = copy(pickerOptions.startDate, 1900, 0, 1, 0, 0, 0);
        end = copy(pickerOptions.endDate, 2100, 11, 31, 23, 59, 59);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        updateRanges();
    }

    private static Calendar copy(Calendar source, int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        if (source != null) {
            calendar.setTimeInMillis(source.getTimeInMillis());
        } else {
            calendar.set(year, month, day, hour, minute, second);
        }
        return calendar;
    }

    @Override
    protected void addWheels(LinearLayout wheelRow) {
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = newWheel(wheelRow);
            if (FIELDS[i] == Calendar.MONTH) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                    updateRanges();
                }
            });
            wheels[i] = wheel;
        }
        updateRanges();
    }

    /**
     * Each field's range depends on the fields before it: its lower bound is the start's while all
     * earlier fields equal the start's, its upper bound likewise with the end. Values are clamped
     * into their ranges, and the wheels follow.
     */
    private void updateRanges() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start.get(field);
                max = end.get(field);
            } else {
                min = field == Calendar.DAY_OF_MONTH ? 1 : 0;
                max = field == Calendar.DAY_OF_MONTH ? daysInMonth(values[0], values[1])
                        : field == Calendar.MONTH ? 11 : field == Calendar.HOUR_OF_DAY ? 23 : 59;
                if (atStart) {
                    min = Math.max(min, start.get(field));
                }
                if (atEnd) {
                    max = Math.min(max, end.get(field));
                }
            }
            if (max < min) {
                max = min;
            }
            values[i] = Math.min(Math.max(values[i], min), max);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                if (min > wheel.getMaxValue()) {
                    wheel.setMaxValue(max);
                    wheel.setMinValue(min);
                } else {
                    wheel.setMinValue(min);
                    wheel.setMaxValue(max);
                }
                wheel.setWrapSelectorWheel(false);
                wheel.setValue(values[i]);
            }
            atStart = atStart && values[i] == start.get(field);
            atEnd = atEnd && values[i] == end.get(field);
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
