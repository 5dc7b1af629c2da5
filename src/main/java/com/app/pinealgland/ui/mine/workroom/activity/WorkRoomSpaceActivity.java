/*
 * Space screen that only does injection: inject() passes this activity to the activity component,
 * which sets both the WorkRoomSpacePresneter and the Otto Bus fields, null until then.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomSpacePresneter;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Injection target: WorkRoomSpaceActivity_MembersInjector writes its dataManager, presenter, bus.
 */
public class WorkRoomSpaceActivity extends InjectedActivity {

    @Inject
    WorkRoomSpacePresneter presenter;

    @Inject
    Bus bus;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
