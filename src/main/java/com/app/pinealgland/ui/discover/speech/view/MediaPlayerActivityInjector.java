/*
 * Fills a MediaPlayerActivity's dataManager, presenter and bus from three Providers held since
 * construction. The static create returns a new injector as a MembersInjector, and injectMembers
 * sets all three fields in one pass. The static injectPresenter and injectBus each refill one
 * field from a provider given as an argument, without an injector instance.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.MediaPlayerActivityPresenter;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class MediaPlayerActivityInjector
        implements dagger.MembersInjector<MediaPlayerActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MediaPlayerActivityPresenter> presenterProvider;
    private final Provider<Bus> busProvider;

    public MediaPlayerActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<MediaPlayerActivityPresenter> presenterProvider,
            Provider<Bus> busProvider) {
        // These asserts check only when assertions are enabled. With them off, a null provider is
        // stored and only fails when injectMembers calls get() on it.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static dagger.MembersInjector<MediaPlayerActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<MediaPlayerActivityPresenter> presenterProvider,
            Provider<Bus> busProvider) {
        return new MediaPlayerActivityInjector(
                dataManagerProvider, presenterProvider, busProvider);
    }

    @Override
    public void injectMembers(MediaPlayerActivity instance) {
        // A null target fails here with an explicit message before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
        instance.bus = busProvider.get();
    }

    public static void injectPresenter(MediaPlayerActivity instance, Provider<MediaPlayerActivityPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    /**
     * A null instance still calls busProvider.get() first, then throws a NullPointerException on
     * the field write.
     */
    public static void injectBus(MediaPlayerActivity instance, Provider<Bus> busProvider) {
        instance.bus = busProvider.get();
    }
}
