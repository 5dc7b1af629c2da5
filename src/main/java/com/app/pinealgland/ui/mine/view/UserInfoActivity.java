/*
 * User info screen that only does injection: inject() passes this activity to the activity
 * component, which sets its UserInfoPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.UserInfoPresenter;

import javax.inject.Inject;

/**
 * Injection target: UserInfoActivityMembersInjector writes its dataManager, presenter.
 */
public class UserInfoActivity extends InjectedActivity {

    @Inject
    UserInfoPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
