package com.app.pinealgland.ui.base.core;

/**
 * A presenter whose screen asks nothing of it on attaching or detaching.
 */
public abstract class SimplePresenter extends BasePresenter<BaseActivityInjector> {

    @Override
    public void onAttachView(BaseActivityInjector view) {
    }

    @Override
    public void onDetachView() {
    }
}
