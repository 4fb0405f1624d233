/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: the confirmed option's index in each
 * of the three columns (0 for a column not in use); the view is null, as no view opened it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
