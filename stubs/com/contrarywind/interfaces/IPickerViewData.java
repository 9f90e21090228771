// Stand-in for the wheel-view library's IPickerViewData, written for this project: an option that
// the picker shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
