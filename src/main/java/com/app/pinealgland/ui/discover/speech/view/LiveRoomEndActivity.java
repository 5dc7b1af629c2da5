/*
 * Screen for the end of a live room that only does injection: inject() passes this activity to the
 * activity component to fill its LiveRoomEndPresenter field.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomEndPresenter;

import javax.inject.Inject;

/**
 * Injection target: LiveRoomEndActivityInjector writes its dataManager, presenter.
 */
public class LiveRoomEndActivity extends InjectedActivity {

    @Inject
    LiveRoomEndPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
