/*
 * Badge screen that only does injection: inject() passes this activity to the activity component,
 * which sets its BadgePresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.BadgePresenter;

import javax.inject.Inject;

/**
 * Injection target: BadgeActivityMembersInjector writes its dataManager, presenter.
 */
public class BadgeActivity extends InjectedActivity {

    @Inject
    BadgePresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
