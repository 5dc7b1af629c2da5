/*
 * Settings screen that only does injection: inject() hands this activity to the activity component
 * to fill its WorkRoomMoreSettingsPresenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMoreSettingsPresenter;

import javax.inject.Inject;

/**
 * Injection target: WorkRoomMoreSettingsActivity_MembersInjector writes its dataManager, presenter.
 */
public class WorkRoomMoreSettingsActivity extends InjectedActivity {

    @Inject
    WorkRoomMoreSettingsPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
