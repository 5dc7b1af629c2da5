package com.app.pinealgland.ui.base.core;

/**
 * A screen that, as it is set up, has the app's component fill its injected fields.
 */
public abstract class InjectedActivity extends RBaseActivity {

    protected abstract void inject();

    @Override
    protected void setUpContentView() {
    }

    @Override
    protected void setUpView() {
        inject();
    }

    @Override
    protected void setUpData() {
    }
}
