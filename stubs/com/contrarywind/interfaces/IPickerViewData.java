/*
 * Replacement for Android-PickerView's item interface (not served here): the text a picker shows
 * for one option.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
