/*
 * Keeps the attached view and the Rx subscriptions added while it is attached. attachView stores
 * the view before calling the subclass hook; detachView calls the hook, unsubscribes all added
 * subscriptions and drops the view.
 */
package com.app.pinealgland.ui.base.core;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter attached to one view at a time; its subscriptions end when it is detached.
 */
public abstract class BasePresenter<V extends BaseActivityInjector> {

    private V mvpView;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        mvpView = view;
        onAttachView(view);
    }

    public void detachView() {
        onDetachView();
        // clear unsubscribes but keeps the composite usable, so the presenter can be attached
        // again.
        subscriptions.clear();
        mvpView = null;
    }

    public abstract void onAttachView(V view);

    public abstract void onDetachView();

    protected V getMvpView() {
        return mvpView;
    }

    protected boolean isViewAttached() {
        return mvpView != null;
    }

    protected void addToSubscriptions(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
