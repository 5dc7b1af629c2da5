/*
 * Speech show screen that only does injection: inject() passes this activity to the activity
 * component, which fills the SpeechShowPresenter and the Otto Bus fields, both null until it runs.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.SpeechShowPresenter;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injection target: SpeechShowActivityInjector writes its dataManager, presenter, bus.
 */
public class SpeechShowActivity extends InjectedActivity {

    @Inject
    SpeechShowPresenter presenter;

    @Inject
    Bus bus;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
