/*
 * Comment-writing screen that only does injection: inject() passes this activity to the activity
 * component, which fills its WriteACommentPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.WriteACommentPresenter;

import javax.inject.Inject;

/**
 * Injection target: WriteACommentActivityMembersInjector writes its dataManager, presenter.
 */
public class WriteACommentActivity extends InjectedActivity {

    @Inject
    WriteACommentPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
