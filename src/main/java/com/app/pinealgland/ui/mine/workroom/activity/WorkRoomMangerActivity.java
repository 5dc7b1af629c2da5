/*
 * Manager screen that only does injection: inject() passes this activity to the activity
 * component, which fills the WorkRoomMangerPresenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMangerPresenter;

import javax.inject.Inject;

/**
 * Injection target: WorkRoomMangerActivity_MembersInjector writes its dataManager, presenter.
 */
public class WorkRoomMangerActivity extends InjectedActivity {

    @Inject
    WorkRoomMangerPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
