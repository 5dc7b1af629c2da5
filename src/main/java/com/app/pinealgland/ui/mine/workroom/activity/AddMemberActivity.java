/*
 * Add-member screen that only does injection: inject() passes this activity to the activity
 * component, which fills the AddMemberPresenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.AddMemberPresenter;

import javax.inject.Inject;

/**
 * Injection target: AddMemberActivity_MembersInjector writes its dataManager, presenter.
 */
public class AddMemberActivity extends InjectedActivity {

    @Inject
    AddMemberPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
