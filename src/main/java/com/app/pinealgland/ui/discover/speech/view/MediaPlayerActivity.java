/*
 * Media player screen that only does injection: inject() gives this activity to the activity
 * component, which sets the MediaPlayerActivityPresenter and the Otto Bus fields; both stay null
 * until that call.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.MediaPlayerActivityPresenter;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injection target: MediaPlayerActivityInjector writes its dataManager, presenter, bus.
 */
public class MediaPlayerActivity extends InjectedActivity {

    @Inject
    MediaPlayerActivityPresenter presenter;

    @Inject
    Bus bus;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
