/*
 * Populates the dataManager and presenter fields of a CollectionActivity from two stored Providers
 * when injectMembers is called on a live instance. The providers stay with the injector and are
 * queried again on every call. injectPresenter assigns only the presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.CollectionPresenter;

import javax.inject.Provider;

public final class CollectionActivityMembersInjector implements dagger.MembersInjector<CollectionActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CollectionPresenter> presenterProvider;

  /**
   * Only the providers are kept; no dependency value is obtained until injection.
   */
  public CollectionActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<CollectionPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CollectionActivity> create(Provider<DataManager> dataManagerProvider, Provider<CollectionPresenter> presenterProvider) {  
    return new CollectionActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CollectionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() result is assigned directly, with no null check on what the provider returns.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * No guard on instance, so passing null throws NullPointerException here.
   */
  public static void injectPresenter(CollectionActivity instance, Provider<CollectionPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
