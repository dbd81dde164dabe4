/*
 * Replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry here serves: a two-level linked
 * choice: a first wheel over the first-level items and a second over the sub list of the item
 * chosen in the first. An item shows its getPickerViewText() when it has that method (the
 * IPickerViewData convention), else its toString(). returnData() passes the chosen positions to
 * the OnOptionsSelectListener (the third level is 0).
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** The first-level items, and for each of them the list of its second-level items. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        option1 = 0;
        option2 = 0;
        if (wheel1 != null) {
            fill(wheel1, options1Items, option1);
            fill(wheel2, subList(option1), option2);
        }
    }

    @Override
    protected void addWheels(LinearLayout wheelRow) {
        wheel1 = newWheel(wheelRow);
        wheel2 = newWheel(wheelRow);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                option2 = 0;
                fill(wheel2, subList(option1), option2);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
            }
        });
        fill(wheel1, options1Items, option1);
        fill(wheel2, subList(option1), option2);
    }

    private List<T> subList(int position) {
        if (options2Items == null || position < 0 || position >= options2Items.size()) {
            return null;
        }
        return options2Items.get(position);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, null);
        }
    }
}
