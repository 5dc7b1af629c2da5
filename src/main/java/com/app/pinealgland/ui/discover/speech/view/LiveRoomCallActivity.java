/*
 * Live room call screen that only does injection: inject() hands this activity to the activity
 * component, which fills the LiveRoomCallPresenter field.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomCallPresenter;

import javax.inject.Inject;

/**
 * Injection target: LiveRoomCallActivityInjector writes its dataManager, presenter.
 */
public class LiveRoomCallActivity extends InjectedActivity {

    @Inject
    LiveRoomCallPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
