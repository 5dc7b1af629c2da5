/*
 * Base popup with a title and a plain text list. Subclasses fill it with setRows, open it with
 * showAtBottom and receive taps in onPicked. The tapped position is the index in the list most
 * recently given to setRows, and the window closes after each pick.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.DataManager;

import java.util.List;

/**
 * A window at the bottom of the screen with a titled list; a tap on a row hands its position to
 * onPicked and closes the window.
 */
public abstract class ListWindow extends PopupWindow {

    protected final Activity activity;
    private final ArrayAdapter<String> adapter;

    public ListWindow(Activity activity, String title) {
        super(View.inflate(activity, R.layout.activity_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        ((TextView) getContentView().findViewById(R.id.tv_list_title)).setText(title);
        ListView list = getContentView().findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The subclass handles the pick first and the window is dismissed afterwards.
            onPicked(position);
            dismiss();
        });
    }

    /**
     * The DataManager comes from the application's component.
     */
    protected DataManager dataManager() {
        return AppApplication.getApp().getComponent().dataManager();
    }

    /**
     * Each call replaces every earlier row.
     */
    protected void setRows(List<String> rows) {
        adapter.clear();
        adapter.addAll(rows);
    }

    protected void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    protected abstract void onPicked(int position);
}
