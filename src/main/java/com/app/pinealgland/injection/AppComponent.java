package com.app.pinealgland.injection;

import android.app.Activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's component, written by hand: it holds the app's one DataManager, Bus and HttpClient,
 * builds the presenters and injects the screens through their members injectors.
 */
public class AppComponent {

    private final HttpClient httpClient = new HttpClient();
    private final DataManager dataManager = new DataManager(httpClient);
    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    public DataManager dataManager() {
        return dataManager;
    }

    public HttpClient httpClient() {
        return httpClient;
    }

    public Bus bus() {
        return bus;
    }

    public MockListenerListActivityPresenter listenerListPresenter(Activity activity) {
        return new MockListenerListActivityPresenter(activity, dataManager);
    }
}
