/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and forwards both pulling down and
 * scrolling to the end to one OnRefreshListener, tagged with an action code. The owner loads data,
 * fills dataSet and calls onRefreshCompleted to stop the spinner and hide the empty view.
 * setEmptyDataArea adds an overlay once, and its button starts a refresh again.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.base.pinealagland.ui.core.adapter.Items;

/**
 * A RecyclerView inside a SwipeRefreshLayout. A pull asks the listener for action 1; reaching the
 * end while load-more is on asks for action 2.
 */
public class PullRecyclerExtends extends FrameLayout {

    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    /**
     * Not tied to the adapter here; onRefreshCompleted reads it to decide whether the empty view
     * may hide, so the owner must keep it filled.
     */
    public Items dataSet = new Items();
    public RecyclerView.Adapter adapter;
    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private OnRefreshListener listener;
    private boolean loadMoreEnabled;
    private View emptyView;

    public PullRecyclerExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefresh.addView(recyclerView);
        addView(swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> refresh(ACTION_PULL_TO_REFRESH));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end of the list is on screen.
                if (loadMoreEnabled && dy > 0 && !view.canScrollVertically(1)) {
                    refresh(ACTION_LOAD_MORE_REFRESH);
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener, both actions are dropped.
     */
    private void refresh(int action) {
        if (listener != null) {
            listener.onRefresh(action);
        }
    }

    /**
     * Shows the spinner and refreshes from the first page.
     */
    public void setRefreshing() {
        // Calling setRefreshing(true) from code does not fire SwipeRefreshLayout's own listener,
        // so the refresh is asked for directly.
        swipeRefresh.setRefreshing(true);
        refresh(ACTION_PULL_TO_REFRESH);
    }

    public boolean isRefreshing() {
        return swipeRefresh.isRefreshing();
    }

    public void onRefreshCompleted() {
        swipeRefresh.setRefreshing(false);
        // With an empty dataSet the empty view stays as it is; this method only hides it and never
        // shows it.
        if (emptyView != null && !dataSet.isEmpty()) {
            emptyView.setVisibility(GONE);
        }
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /**
     * Shows the layout over the empty list; its view idRes refreshes again.
     */
    public void setEmptyDataArea(int layoutRes, int idRes) {
        // Later calls reuse the first overlay, ignore the new layout and id, and only show it
        // again.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            // Added after swipeRefresh, so it is drawn above the list.
            addView(emptyView);
            emptyView.findViewById(idRes).setOnClickListener(v -> setRefreshing());
        }
        emptyView.setVisibility(VISIBLE);
    }

    public interface OnRefreshListener {
        void onRefresh(int action);
    }
}
