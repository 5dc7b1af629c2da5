/*
 * Fills a SpeechShowActivity's dataManager, bus and presenter from three Providers kept since
 * construction. The static create returns the injector as a MembersInjector, and injectMembers
 * sets the fields in the order data manager, bus, presenter. The static injectBus and
 * injectPresenter refill one field each from a caller-supplied provider.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.SpeechShowPresenter;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SpeechShowActivityInjector
        implements dagger.MembersInjector<SpeechShowActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Bus> busProvider;
    private final Provider<SpeechShowPresenter> presenterProvider;

    /**
     * The bus provider comes before the presenter provider here, unlike the order in the other
     * injectors. Because the two Provider types differ, swapping them is a compile error rather
     * than a silent mix-up.
     */
    public SpeechShowActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<Bus> busProvider,
            Provider<SpeechShowPresenter> presenterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later
        // with a NullPointerException in injectMembers.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<SpeechShowActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<Bus> busProvider,
            Provider<SpeechShowPresenter> presenterProvider) {
        return new SpeechShowActivityInjector(
                dataManagerProvider, busProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SpeechShowActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.bus = busProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static void injectBus(SpeechShowActivity instance, Provider<Bus> busProvider) {
        instance.bus = busProvider.get();
    }

    public static void injectPresenter(SpeechShowActivity instance, Provider<SpeechShowPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
