/*
 * Black order screen that only does injection: inject() hands this activity to the activity
 * component to fill the BlackOrderPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.BlackOrderPresenter;

import javax.inject.Inject;

/**
 * Injection target: BlackOrderActivityMembersInjector writes its dataManager, presenter.
 */
public class BlackOrderActivity extends InjectedActivity {

    @Inject
    BlackOrderPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
