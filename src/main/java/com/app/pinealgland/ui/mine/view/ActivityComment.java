/*
 * Comment screen that only does injection: inject() passes this activity to the activity
 * component, which fills the ActivityCommentPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.ActivityCommentPresenter;

import javax.inject.Inject;

/**
 * Injection target: ActivityCommentMembersInjector writes its dataManager, presenter.
 */
public class ActivityComment extends InjectedActivity {

    @Inject
    ActivityCommentPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
