/*
 * Supplies an ApplyListenerProgressActivity with its dataManager and presenter by pulling one
 * value from each of two stored Providers into the activity's fields. create wraps the
 * constructor, and injectMembers performs the assignments. injectPresenter lets a caller set the
 * presenter alone, without touching dataManager.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.ApplyListenerProgressPresenter;

import javax.inject.Provider;

public final class ApplyListenerProgressActivityMembersInjector implements dagger.MembersInjector<ApplyListenerProgressActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApplyListenerProgressPresenter> presenterProvider;

  public ApplyListenerProgressActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<ApplyListenerProgressPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only forwards to the constructor, so the same non-null asserts on both providers apply here.
   */
  public static dagger.MembersInjector<ApplyListenerProgressActivity> create(Provider<DataManager> dataManagerProvider, Provider<ApplyListenerProgressPresenter> presenterProvider) {  
    return new ApplyListenerProgressActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplyListenerProgressActivity instance) {  
    // A null target throws before any provider is consulted, so no value is fetched for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Has no null guard: a null instance fails with NullPointerException at the assignment.
   */
  public static void injectPresenter(ApplyListenerProgressActivity instance, Provider<ApplyListenerProgressPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
