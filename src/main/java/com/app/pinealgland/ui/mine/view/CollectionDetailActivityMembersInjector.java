/*
 * Injects three collaborators into a CollectionDetailActivity: a dataManager, a
 * CollectionPresenter and an Otto event Bus, each taken from its own Provider. injectMembers fills
 * all three in a fixed order. injectPresenter and injectBus each set a single field, for a caller
 * that needs to replace just one.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.CollectionPresenter;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class CollectionDetailActivityMembersInjector implements dagger.MembersInjector<CollectionDetailActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CollectionPresenter> presenterProvider;

  /**
   * Supplies the Otto Bus that the activity receives in its bus field.
   */
  private final Provider<Bus> busProvider;

  public CollectionDetailActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<CollectionPresenter> presenterProvider, Provider<Bus> busProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert busProvider != null;
    // All three providers are captured here, so each call to injectMembers can fetch a fresh value
    // from every one of them.
    this.busProvider = busProvider;
  }

  public static dagger.MembersInjector<CollectionDetailActivity> create(Provider<DataManager> dataManagerProvider, Provider<CollectionPresenter> presenterProvider, Provider<Bus> busProvider) {  
    return new CollectionDetailActivityMembersInjector(dataManagerProvider, presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(CollectionDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
    // Set last, so if an earlier get() throws, bus keeps its previous value while dataManager or
    // presenter may already be replaced.
    instance.bus = busProvider.get();
  }

  public static void injectPresenter(CollectionDetailActivity instance, Provider<CollectionPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

  /**
   * Replaces only bus; dataManager and presenter are left as they are, and a null instance throws
   * NullPointerException.
   */
  public static void injectBus(CollectionDetailActivity instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }
}
