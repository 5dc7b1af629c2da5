/*
 * Supplies a UserInfoActivity with dataManager and presenter values taken from two Providers
 * stored at construction. injectMembers writes both fields on each call, and injectPresenter
 * writes only the presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.UserInfoPresenter;

import javax.inject.Provider;

public final class UserInfoActivityMembersInjector implements dagger.MembersInjector<UserInfoActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserInfoPresenter> presenterProvider;

  public UserInfoActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<UserInfoPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<UserInfoActivity> create(Provider<DataManager> dataManagerProvider, Provider<UserInfoPresenter> presenterProvider) {  
    return new UserInfoActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {  
    if (instance == null) {
      // The null check comes before both get() calls, so neither provider is consulted for a null
      // target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    // Assigned after dataManager, so a failure in presenterProvider.get() leaves dataManager
    // already replaced.
    instance.presenter = presenterProvider.get();
  }

  /**
   * A caller can refresh only the presenter here; there is no null check on instance.
   */
  public static void injectPresenter(UserInfoActivity instance, Provider<UserInfoPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
