/*
 * Sets a LiveRoomCallActivity's dataManager and presenter fields from two Providers held since
 * construction. The static create wraps the constructor and returns the injector as a
 * MembersInjector, and injectMembers fills both fields. The static injectPresenter refills only
 * the presenter from a provider the caller supplies.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomCallPresenter;

import javax.inject.Provider;

public final class LiveRoomCallActivityInjector
        implements dagger.MembersInjector<LiveRoomCallActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<LiveRoomCallPresenter> presenterProvider;

    public LiveRoomCallActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomCallPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is kept
        // and fails with a NullPointerException at injectMembers.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<LiveRoomCallActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomCallPresenter> presenterProvider) {
        return new LiveRoomCallActivityInjector(
                dataManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LiveRoomCallActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so injecting twice reassigns both fields with
        // whatever get() returns at that time.
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(LiveRoomCallActivity instance, Provider<LiveRoomCallPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
