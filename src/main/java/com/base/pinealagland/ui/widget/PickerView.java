/*
 * A NumberPicker whose values 0 to n-1 are shown as the given strings, so getValue returns the
 * index of the chosen string.
 */
package com.base.pinealagland.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text options.
 */
public class PickerView extends NumberPicker {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> options) {
        // The old strings are cleared before the range changes, so they are never paired with a
        // larger new range. An empty list gives the range 0..0 with plain numbers.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, options.size() - 1));
        setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        // Only the new index is passed on.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onWheelChanged(newVal));
    }

    public interface OnWheelChangeListener {
        void onWheelChanged(int index);
    }
}
