/*
 * Presenter with no members of its own; the injector builds it through its @Inject constructor.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class CollectionPresenter extends SimplePresenter {

    @Inject
    public CollectionPresenter() {
    }
}
