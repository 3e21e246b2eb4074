// Stands in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView, not served here): an item
// that gives its own text to the options picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
