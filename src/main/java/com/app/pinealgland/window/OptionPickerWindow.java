/*
 * Popup with two option wheels that confirm or cancel. The indexes sent on confirm are the
 * leftIndex and rightIndex fields, not read from the wheels. Scrolling a wheel changes them only
 * if the caller passes its index to setLeftIndex or setRightIndex, usually from the listeners set
 * by setWheelListeners. The setters return the window, so calls can be chained.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.base.pinealagland.ui.widget.PickerView;

import java.util.ArrayList;

/**
 * A window at the bottom with two wheels; confirming hands the two chosen options to the listener.
 */
public class OptionPickerWindow extends PopupWindow {

    private final ArrayList<String> leftOptions;
    private final ArrayList<String> rightOptions;
    private final PickerView leftWheel;
    private final PickerView rightWheel;
    /**
     * These start at 0, so confirming untouched wheels sends the first option of each.
     */
    private int leftIndex;
    private int rightIndex;

    /**
     * @param outsideCancels whether a touch outside the window closes it
     */
    public OptionPickerWindow(Activity activity, OptionListener listener, ArrayList<String> leftOptions,
                              ArrayList<String> rightOptions, boolean outsideCancels) {
        super(View.inflate(activity, R.layout.window_option_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // The constructor already makes the popup focusable; this only decides whether an outside
        // touch closes it.
        setOutsideTouchable(outsideCancels);
        leftWheel = getContentView().findViewById(R.id.picker_left);
        rightWheel = getContentView().findViewById(R.id.picker_right);
        leftWheel.setData(leftOptions);
        rightWheel.setData(rightOptions);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Both buttons call the listener before dismissing.
            listener.onCancel();
            dismiss();
        });
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // An index set at -1, which happens when its list is empty, makes get throw here.
            listener.onSelected(leftOptions.get(leftIndex), rightOptions.get(rightIndex));
            dismiss();
        });
    }

    public OptionPickerWindow setTitle(String title) {
        ((TextView) getContentView().findViewById(R.id.tv_picker_title)).setText(title);
        return this;
    }

    public OptionPickerWindow setUnits(String leftUnit, String rightUnit) {
        ((TextView) getContentView().findViewById(R.id.tv_left_unit)).setText(leftUnit);
        ((TextView) getContentView().findViewById(R.id.tv_right_unit)).setText(rightUnit);
        return this;
    }

    public OptionPickerWindow setWheelListeners(PickerView.OnWheelChangeListener leftListener,
                                                PickerView.OnWheelChangeListener rightListener) {
        leftWheel.setOnWheelChangeListener(leftListener);
        rightWheel.setOnWheelChangeListener(rightListener);
        return this;
    }

    /**
     * Selects the index on the left wheel, and on the right one too when both is true.
     */
    public OptionPickerWindow setDefaultSelection(int index, boolean both) {
        // The wheel is set to the clamped index. With 5 left options, index 9 selects 4 on both
        // the field and the wheel.
        setLeftIndex(index);
        leftWheel.setValue(leftIndex);
        if (both) {
            setRightIndex(index);
            rightWheel.setValue(rightIndex);
        }
        return this;
    }

    public void setLeftIndex(int index) {
        // This only caps the upper end: 9 with 5 options gives 4, a negative index is kept as it
        // is, and an empty list gives -1.
        leftIndex = Math.min(index, leftOptions.size() - 1);
    }

    public void setRightIndex(int index) {
        rightIndex = Math.min(index, rightOptions.size() - 1);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OptionListener {
        void onSelected(String left, String right);

        void onCancel();
    }
}
