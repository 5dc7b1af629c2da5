/*
 * Collection screen that only does injection: inject() passes this activity to the activity
 * component, which fills its CollectionPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.CollectionPresenter;

import javax.inject.Inject;

/**
 * Injection target: CollectionActivityMembersInjector writes its dataManager, presenter.
 */
public class CollectionActivity extends InjectedActivity {

    @Inject
    CollectionPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
