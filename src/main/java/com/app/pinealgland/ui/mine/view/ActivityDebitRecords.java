/*
 * Debit records screen that only does injection: inject() hands this activity to the activity
 * component to fill its ActivityDebitRecordsPresenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;

import javax.inject.Inject;

/**
 * Injection target: ActivityDebitRecordsMembersInjector writes its dataManager, presenter.
 */
public class ActivityDebitRecords extends InjectedActivity {

    @Inject
    ActivityDebitRecordsPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
