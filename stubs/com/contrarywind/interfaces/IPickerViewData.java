// Stand-in for Android-PickerView 4.1.x and its wheelview (com.contrarywind, not served by Maven):
// an item that gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
