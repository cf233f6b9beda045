// Stand-in for Android-PickerView (not served by the registry): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date when the picker's data is returned; v is the view the picker was
 * shown for (null when it was shown without one).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
