package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.base.core.InjectedActivity;

import javax.inject.Inject;

/**
 * Injection target: ActivityInjector.injectHttpClient writes its HTTP client.
 */
public class UserCommentActivity extends InjectedActivity {

    @Inject
    public HttpClient httpClient;

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
