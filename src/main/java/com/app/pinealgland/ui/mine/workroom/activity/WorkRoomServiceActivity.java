/*
 * Service screen with no presenter; inject() passes this activity to the activity component, which
 * fills its DataManager field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.base.core.InjectedActivity;

import javax.inject.Inject;

/**
 * Injection target: WorkRoomServiceActivity_MembersInjector writes its dataManager, dataManager2.
 */
public class WorkRoomServiceActivity extends InjectedActivity {

    @Inject
    DataManager dataManager2;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
