/*
 * Declares an activity-level injection component that adds no members beyond BaseActivityInjector.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.ui.base.core.BaseActivityInjector;

public interface ActivityComponent extends BaseActivityInjector {

} //end of class
