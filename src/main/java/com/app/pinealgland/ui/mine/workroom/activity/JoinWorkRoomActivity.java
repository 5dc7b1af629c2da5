/*
 * Join screen that only does injection: inject() passes this activity to the activity component,
 * which fills the JoinWorkRoomPresenter and a second DataManager field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.JoinWorkRoomPresenter;

import javax.inject.Inject;

/**
 * Injection target: JoinWorkRoomActivity_MembersInjector writes its dataManager, presenter, dataManager2.
 */
public class JoinWorkRoomActivity extends InjectedActivity {

    @Inject
    JoinWorkRoomPresenter presenter;

    /**
     * Declared here and filled by the same inject() call, so it is usable only after inject() has
     * run.
     */
    @Inject
    DataManager dataManager2;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
