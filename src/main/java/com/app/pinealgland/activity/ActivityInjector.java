/*
 * Sets a UserCommentActivity's httpClient field by asking the given Provider for a value once per
 * call, so the activity must already exist.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.mine.view.UserCommentActivity;

import javax.inject.Provider;

/**
 * Field injection shared by the screens' members injectors.
 */
public final class ActivityInjector {

    public static void injectHttpClient(UserCommentActivity instance, Provider<HttpClient> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }
}
