/*
 * Presenter with no behaviour of its own; the @Inject no-argument constructor lets the injector
 * build it when asked.
 */
package com.app.pinealgland.ui.mine.workroom.presenter;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class WorkRoomMoreSettingsPresenter extends SimplePresenter {

    @Inject
    public WorkRoomMoreSettingsPresenter() {
    }
}
