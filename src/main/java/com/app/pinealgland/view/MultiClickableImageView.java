package com.app.pinealgland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image button that keeps every click listener set on it, and calls them all in turn.
 */
public class MultiClickableImageView extends ImageView {

    private final List<OnClickListener> listeners = new ArrayList<>();

    public MultiClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            for (OnClickListener listener : new ArrayList<>(listeners)) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
