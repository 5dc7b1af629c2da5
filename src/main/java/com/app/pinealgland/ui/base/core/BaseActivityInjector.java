package com.app.pinealgland.ui.base.core;

/**
 * The base of the screens' view contracts, which presenters attach to.
 */
public interface BaseActivityInjector {
}
