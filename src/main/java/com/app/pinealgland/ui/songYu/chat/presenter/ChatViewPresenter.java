/*
 * A presenter that Dagger can build through its @Inject constructor; attaching casts the injector
 * to ActivityComponent and passes it to bindView, and detaching does nothing.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import com.app.pinealgland.small.view.ActivityComponent;
import com.app.pinealgland.ui.base.core.BaseActivityInjector;
import com.app.pinealgland.ui.base.core.BasePresenter;

import javax.inject.Inject;

public class ChatViewPresenter extends BasePresenter {

    @Override
    public void onAttachView(BaseActivityInjector injector) {
        // Throws ClassCastException unless the injector also implements ActivityComponent.
        bindView((ActivityComponent) injector);
    }


    @Inject
    public ChatViewPresenter() {
    }

    public void bindView(ActivityComponent activityComponent) {
    }

    @Override
    public void onDetachView() {
    }
}
