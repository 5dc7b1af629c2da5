/*
 * Upload screen that only does injection: inject() hands this activity to the activity component,
 * which fills its UploadRadioResourcePresenter field before the presenter can be used.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.ui.base.core.InjectedActivity;
import com.app.pinealgland.ui.discover.speech.presenter.UploadRadioResourcePresenter;

import javax.inject.Inject;

/**
 * Injection target: UploadRadioResourceActivityInjector writes its dataManager, presenter.
 */
public class UploadRadioResourceActivity extends InjectedActivity {

    @Inject
    UploadRadioResourcePresenter presenter;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
