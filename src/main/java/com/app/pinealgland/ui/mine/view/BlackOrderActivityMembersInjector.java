/*
 * Writes dataManager and presenter into a BlackOrderActivity using two captured Providers, one
 * get() per field per injectMembers call. create and the constructor store the providers,
 * injectMembers fills the fields, and injectPresenter fills the presenter alone.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.BlackOrderPresenter;

import javax.inject.Provider;

public final class BlackOrderActivityMembersInjector implements dagger.MembersInjector<BlackOrderActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<BlackOrderPresenter> presenterProvider;

  public BlackOrderActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<BlackOrderPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BlackOrderActivity> create(Provider<DataManager> dataManagerProvider, Provider<BlackOrderPresenter> presenterProvider) {  
    return new BlackOrderActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BlackOrderActivity instance) {  
    // Null is rejected up front with NullPointerException, before any field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are set from outside the activity class, so they need package or wider
    // visibility.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Leaves dataManager as it was and fetches a new presenter on each call.
   */
  public static void injectPresenter(BlackOrderActivity instance, Provider<BlackOrderPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
