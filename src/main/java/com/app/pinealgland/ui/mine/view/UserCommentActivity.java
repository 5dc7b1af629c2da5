/*
 * Plain AppCompatActivity that gets its HTTP client from the application-wide component, not from
 * an activity component, so it needs no InjectedActivity base.
 */
package com.app.pinealgland.ui.mine.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.HttpClient;

import javax.inject.Inject;

/**
 * Injection target: ActivityInjector.injectHttpClient writes its HTTP client, its only injected
 * field.
 */
public class UserCommentActivity extends AppCompatActivity {

    @Inject
    public HttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so httpClient is null during the base class's onCreate work
        // and set for everything that follows.
        AppApplication.getApp().getComponent().inject(this);
    }
}
