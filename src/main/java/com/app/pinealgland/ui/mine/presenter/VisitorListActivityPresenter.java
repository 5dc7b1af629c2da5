/*
 * Presenter that adds nothing to SimplePresenter; the @Inject empty constructor lets the injector
 * create it.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class VisitorListActivityPresenter extends SimplePresenter {

    @Inject
    public VisitorListActivityPresenter() {
    }
}
