/*
 * Fills a LiveRoomActivity's dataManager, presenter and bus fields from three javax.inject
 * Providers kept since construction. The static create wraps the constructor and returns the
 * injector as a MembersInjector, and injectMembers sets all three fields in one pass. The static
 * injectPresenter and injectBus each refill one field from a provider the caller passes in, so
 * they need no injector instance.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomPresenter;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class LiveRoomActivityInjector
        implements dagger.MembersInjector<LiveRoomActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<LiveRoomPresenter> presenterProvider;
    private final Provider<Bus> busProvider;

    public LiveRoomActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomPresenter> presenterProvider,
            Provider<Bus> busProvider) {
        // A Java assert checks only when assertions are enabled. With them off, a null provider is
        // stored and fails with a NullPointerException once injectMembers calls get() on it.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static dagger.MembersInjector<LiveRoomActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomPresenter> presenterProvider,
            Provider<Bus> busProvider) {
        return new LiveRoomActivityInjector(
                dataManagerProvider, presenterProvider, busProvider);
    }

    @Override
    public void injectMembers(LiveRoomActivity instance) {
        // A null target fails here with a clear message rather than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
        instance.bus = busProvider.get();
    }

    /**
     * Uses the argument provider, not a stored one.
     */
    public static void injectPresenter(LiveRoomActivity instance, Provider<LiveRoomPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectBus(LiveRoomActivity instance, Provider<Bus> busProvider) {
        instance.bus = busProvider.get();
    }
}
