package com.app.pinealgland.small.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatViewPresenter;

import javax.inject.Inject;

/**
 * The chat screen for a user that is not found; its presenter is attached to it.
 */
public class NotFoundUserActivity extends InjectedActivity implements ActivityComponent {

    @Inject
    ChatViewPresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUpData() {
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
