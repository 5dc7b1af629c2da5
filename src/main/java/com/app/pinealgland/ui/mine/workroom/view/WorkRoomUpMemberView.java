package com.app.pinealgland.ui.mine.workroom.view;

import com.app.pinealgland.ui.base.core.BaseActivityInjector;

/**
 * View contract of the screen that raises a work room's member limit.
 */
public interface WorkRoomUpMemberView extends BaseActivityInjector {
}
