/*
 * Work room application screen that only does injection: inject() hands this activity to the
 * activity component to fill its ApplyWorkRoomPresenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyWorkRoomPresenter;

import javax.inject.Inject;

/**
 * Injection target: ApplyWorkRoomActivity_MembersInjector writes its dataManager, presenter.
 */
public class ApplyWorkRoomActivity extends InjectedActivity {

    @Inject
    ApplyWorkRoomPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
