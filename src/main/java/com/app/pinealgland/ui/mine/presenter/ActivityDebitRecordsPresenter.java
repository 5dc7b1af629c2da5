/*
 * Presenter that adds nothing to SimplePresenter; its empty @Inject constructor makes it
 * injectable without arguments.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class ActivityDebitRecordsPresenter extends SimplePresenter {

    @Inject
    public ActivityDebitRecordsPresenter() {
    }
}
