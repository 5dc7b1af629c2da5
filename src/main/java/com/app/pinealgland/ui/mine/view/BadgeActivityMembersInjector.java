/*
 * Assigns dataManager and presenter to a BadgeActivity from two Providers given at construction.
 * injectMembers fetches both values each time it is called. injectPresenter refreshes only the
 * presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.BadgePresenter;

import javax.inject.Provider;

public final class BadgeActivityMembersInjector implements dagger.MembersInjector<BadgeActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<BadgePresenter> presenterProvider;

  /**
   * The asserts guard against null providers only when assertions are switched on; without them, a
   * null slips through until get().
   */
  public BadgeActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<BadgePresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BadgeActivity> create(Provider<DataManager> dataManagerProvider, Provider<BadgePresenter> presenterProvider) {  
    return new BadgeActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BadgeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataManager is written before presenter, so if presenterProvider.get() throws, the activity
    // is left with only dataManager set.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(BadgeActivity instance, Provider<BadgePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
