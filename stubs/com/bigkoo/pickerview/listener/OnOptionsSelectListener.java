// Stand-in for Android-PickerView 4.1.x and its wheelview (com.contrarywind, not served by Maven):
// told the wheel positions chosen when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
