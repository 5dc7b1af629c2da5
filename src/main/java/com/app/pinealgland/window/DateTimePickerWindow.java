/*
 * Shows three wheels for day, hour and price. On confirm, the popup closes and the wheel positions
 * are turned into numbers for the listener.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.pinealgland.R;
import com.base.pinealagland.ui.widget.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a day (0 today, up to 6 days on), an hour (8 to 22) and a price for a booked talk.
 */
public class DateTimePickerWindow extends PopupWindow {

    private static final List<String> DAYS = Arrays.asList("今天", "明天", "后天", "3天后", "4天后", "5天后", "6天后");
    /**
     * The hour wheel runs from 8:00 to 22:00, which is 15 rows. Row index 3 is reported as hour
     * 11.
     */
    private static final int FIRST_HOUR = 8;
    /**
     * The price wheel index picks from this list, so index 1 gives 50.
     */
    private static final List<Integer> PRICES = Arrays.asList(30, 50, 100);

    public DateTimePickerWindow(Activity activity, OnDateSelectedListener listener) {
        super(View.inflate(activity, R.layout.window_date_picker, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        PickerView day = getContentView().findViewById(R.id.picker_day);
        PickerView hour = getContentView().findViewById(R.id.picker_hour);
        PickerView price = getContentView().findViewById(R.id.picker_price);
        List<String> hours = new ArrayList<>();
        for (int h = FIRST_HOUR; h <= 22; h++) {
            hours.add(h + ":00");
        }
        List<String> prices = new ArrayList<>();
        for (int p : PRICES) {
            prices.add("¥" + p);
        }
        day.setData(DAYS);
        hour.setData(hours);
        price.setData(prices);
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The popup closes before the listener runs. The day is passed as its row index, 0 for
            // today up to 6.
            dismiss();
            listener.onDateSelected(day.getValue(), FIRST_HOUR + hour.getValue(), PRICES.get(price.getValue()));
        });
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int dateNum, int hour, int price);
    }
}
