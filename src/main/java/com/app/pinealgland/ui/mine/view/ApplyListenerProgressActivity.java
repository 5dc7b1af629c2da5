/*
 * Screen for the progress of a listener application that only does injection: inject() lets the
 * activity component fill its ApplyListenerProgressPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.ApplyListenerProgressPresenter;

import javax.inject.Inject;

/**
 * Injection target: ApplyListenerProgressActivityMembersInjector writes its dataManager, presenter.
 */
public class ApplyListenerProgressActivity extends InjectedActivity {

    @Inject
    ApplyListenerProgressPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
