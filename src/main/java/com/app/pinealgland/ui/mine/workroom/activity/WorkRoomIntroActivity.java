/*
 * Intro screen with no injected fields of its own; inject() still hands this activity to the
 * activity component.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.ui.base.core.InjectedActivity;

import javax.inject.Inject;

/**
 * Injection target: WorkRoomIntroActivity_MembersInjector writes its dataManager.
 */
public class WorkRoomIntroActivity extends InjectedActivity {

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
