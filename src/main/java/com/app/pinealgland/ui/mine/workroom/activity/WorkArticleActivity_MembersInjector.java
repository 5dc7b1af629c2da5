/*
 * Wires a WorkArticleActivity's dataManager and presenter fields from Dagger providers. create
 * builds the injector from a DataManager provider and a WorkArticlePresenter provider. Each
 * injectMembers call then assigns dataManager and then presenter, calling get() on the matching
 * provider for each. The static injectPresenter sets only the presenter field.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkArticlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkArticleActivity_MembersInjector implements MembersInjector<WorkArticleActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WorkArticlePresenter> presenterProvider;

  /**
   * The providers are kept and not resolved here; resolution waits until an activity is injected.
   */
  public WorkArticleActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<WorkArticlePresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkArticleActivity> create(Provider<DataManager> dataManagerProvider, Provider<WorkArticlePresenter> presenterProvider) {
      return new WorkArticleActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkArticleActivity instance) {  
    // Rejecting null first means no provider is ever asked for a value on behalf of a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
      }

  public static void injectPresenter(WorkArticleActivity instance, Provider<WorkArticlePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
