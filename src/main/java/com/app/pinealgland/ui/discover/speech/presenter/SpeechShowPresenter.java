/*
 * Adds nothing to SimplePresenter; the injector builds it through its empty constructor.
 */
package com.app.pinealgland.ui.discover.speech.presenter;

import com.app.pinealgland.ui.base.core.SimplePresenter;

import javax.inject.Inject;

public class SpeechShowPresenter extends SimplePresenter {

    @Inject
    public SpeechShowPresenter() {
    }
}
