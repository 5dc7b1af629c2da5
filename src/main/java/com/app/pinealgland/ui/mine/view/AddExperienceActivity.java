/*
 * Add-experience screen that only does injection: inject() passes this activity to the activity
 * component, which fills the AddExperiencePresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.AddExperiencePresenter;

import javax.inject.Inject;

/**
 * Injection target: AddExperienceActivityMembersInjector writes its dataManager, presenter.
 */
public class AddExperienceActivity extends InjectedActivity {

    @Inject
    AddExperiencePresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
