/*
 * Assigns an UploadRadioResourceActivity's dataManager and presenter from two Providers stored at
 * construction. The static create builds the injector and returns it as a MembersInjector, and
 * injectMembers writes both fields. The static injectPresenter replaces only the presenter, taking
 * its provider as an argument.
 */
package com.app.pinealgland.ui.discover.speech.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.discover.speech.presenter.UploadRadioResourcePresenter;

import javax.inject.Provider;

public final class UploadRadioResourceActivityInjector
        implements dagger.MembersInjector<UploadRadioResourceActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<UploadRadioResourcePresenter> presenterProvider;

    public UploadRadioResourceActivityInjector(
            Provider<DataManager> dataManagerProvider,
            Provider<UploadRadioResourcePresenter> presenterProvider) {
        // The asserts act only when assertions are enabled; if they are off, a null provider is
        // accepted and breaks at the first injectMembers call.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<UploadRadioResourceActivity> create(
            Provider<DataManager> dataManagerProvider,
            Provider<UploadRadioResourcePresenter> presenterProvider) {
        return new UploadRadioResourceActivityInjector(
                dataManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(UploadRadioResourceActivity instance) {
        // A null target stops here with a message instead of failing at the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * A null instance still calls get() first, then throws a NullPointerException on the write.
     */
    public static void injectPresenter(UploadRadioResourceActivity instance, Provider<UploadRadioResourcePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
