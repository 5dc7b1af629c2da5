/*
 * Presenter with no behaviour of its own, kept in the view package; the @Inject constructor lets
 * the injector build it.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class WorkRoomMemberStatisticsPresenter extends SimplePresenter {

    @Inject
    public WorkRoomMemberStatisticsPresenter() {
    }
}
