/*
 * Live room screen that only does field injection: inject() passes this activity to the activity
 * component, which fills the LiveRoomPresenter and the Otto Bus fields, both null until that call.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomPresenter;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injection target: LiveRoomActivityInjector writes its dataManager, presenter, bus.
 */
public class LiveRoomActivity extends InjectedActivity {

    @Inject
    LiveRoomPresenter presenter;

    @Inject
    Bus bus;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
