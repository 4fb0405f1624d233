package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData: an option that gives the text its picker
 * row shows (other options show their toString()).
 */
public interface IPickerViewData {
    String getPickerViewText();
}
