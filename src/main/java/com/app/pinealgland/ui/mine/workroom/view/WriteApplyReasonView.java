package com.app.pinealgland.ui.mine.workroom.view;

import com.app.pinealgland.ui.base.core.BaseActivityInjector;

/**
 * View contract of the screen that writes a work room application.
 */
public interface WriteApplyReasonView extends BaseActivityInjector {

    /** Closes the screen once the application is in. */
    void finish();
}
