/*
 * Encouragement-writing screen that only does injection: inject() lets the activity component fill
 * its WriteEncouragePresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.WriteEncouragePresenter;

import javax.inject.Inject;

/**
 * Injection target: WriteEncourageActivityMembersInjector writes its dataManager, presenter.
 */
public class WriteEncourageActivity extends InjectedActivity {

    @Inject
    WriteEncouragePresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
