/*
 * Collection detail screen that only does injection. It takes the same presenter type as the
 * collection list screen, plus an Otto Bus, and both are filled when inject() passes it to the
 * activity component.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.CollectionPresenter;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injection target: CollectionDetailActivityMembersInjector writes its dataManager, presenter, bus.
 */
public class CollectionDetailActivity extends InjectedActivity {

    @Inject
    CollectionPresenter presenter;

    @Inject
    Bus bus;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
