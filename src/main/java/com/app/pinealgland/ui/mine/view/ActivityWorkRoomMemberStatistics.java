/*
 * Member statistics screen that only does injection; its presenter type comes from this same
 * package, so no import is needed.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;

import javax.inject.Inject;

/**
 * Injection target: ActivityWorkRoomMemberStatisticsMembersInjector writes its dataManager, presenter.
 */
public class ActivityWorkRoomMemberStatistics extends InjectedActivity {

    @Inject
    WorkRoomMemberStatisticsPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
