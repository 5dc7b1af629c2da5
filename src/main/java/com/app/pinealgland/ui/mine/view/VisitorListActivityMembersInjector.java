/*
 * Assigns dataManager and presenter on a VisitorListActivity by calling get() on two Providers
 * held since construction. create builds the injector, and injectMembers performs the writes each
 * time it is called on a non-null activity. injectPresenter replaces just the presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;

import javax.inject.Provider;

public final class VisitorListActivityMembersInjector implements dagger.MembersInjector<VisitorListActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VisitorListActivityPresenter> presenterProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise the failure
   * is deferred to injection.
   */
  public VisitorListActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<VisitorListActivityPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<VisitorListActivity> create(Provider<DataManager> dataManagerProvider, Provider<VisitorListActivityPresenter> presenterProvider) {  
    return new VisitorListActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VisitorListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These writes go straight to the activity's fields, so those fields must be visible from this
    // package.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Fetches a new presenter on every call and leaves dataManager as it is.
   */
  public static void injectPresenter(VisitorListActivity instance, Provider<VisitorListActivityPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
