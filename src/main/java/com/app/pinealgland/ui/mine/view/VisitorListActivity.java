/*
 * Visitor list screen that only does injection: inject() hands this activity to the activity
 * component to fill its VisitorListActivityPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;

import javax.inject.Inject;

/**
 * Injection target: VisitorListActivityMembersInjector writes its dataManager, presenter.
 */
public class VisitorListActivity extends InjectedActivity {

    @Inject
    VisitorListActivityPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
