/*
 * Work article screen that only does injection: inject() passes this activity to the activity
 * component, which sets its WorkArticlePresenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkArticlePresenter;

import javax.inject.Inject;

/**
 * Injection target: WorkArticleActivity_MembersInjector writes its dataManager, presenter.
 */
public class WorkArticleActivity extends InjectedActivity {

    @Inject
    WorkArticlePresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
