/*
 * Assigns a LiveRoomEndActivity's dataManager and presenter from two Providers stored by the
 * constructor. The static create is a factory returning the injector typed as a MembersInjector,
 * and injectMembers writes both fields. The static injectPresenter rewrites just the presenter,
 * using the provider passed to it.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomEndPresenter;

import javax.inject.Provider;

public final class LiveRoomEndActivityInjector
        implements dagger.MembersInjector<LiveRoomEndActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<LiveRoomEndPresenter> presenterProvider;

    public LiveRoomEndActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomEndPresenter> presenterProvider) {
        // The null checks act only when assertions are enabled; if they are off, a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<LiveRoomEndActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<LiveRoomEndPresenter> presenterProvider) {
        return new LiveRoomEndActivityInjector(
                dataManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LiveRoomEndActivity instance) {
        // A null activity is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(LiveRoomEndActivity instance, Provider<LiveRoomEndPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
