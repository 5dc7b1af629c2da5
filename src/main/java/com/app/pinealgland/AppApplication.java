/*
 * Holds the process-wide singletons. onCreate records this instance for the static getters, builds
 * the AppComponent, then starts an IMHelper on the component's HttpClient.
 */
package com.app.pinealgland;

import android.app.Application;
import android.content.Context;

import com.app.pinealgland.im.IMHelper;
import com.app.pinealgland.injection.AppComponent;

public class AppApplication extends Application {

    /** The uid (or group number) of the chat that is open, "" when none. */
    public static String chatingUid = "";
    private static AppApplication app;
    private AppComponent component;
    public IMHelper imHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppContext and getApp answer this instance; before onCreate runs
        // they return null.
        app = this;
        component = new AppComponent();
        imHelper = new IMHelper(component.httpClient());
        imHelper.start();
    }

    public static Context getAppContext() {
        return app;
    }

    public static AppApplication getApp() {
        return app;
    }

    public AppComponent getComponent() {
        return component;
    }
}
