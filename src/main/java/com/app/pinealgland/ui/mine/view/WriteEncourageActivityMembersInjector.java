/*
 * Gives a WriteEncourageActivity its dataManager and presenter by reading one value from each of
 * two stored Providers and assigning them to the activity's fields. The constructor and create
 * only keep the providers, and the values are fetched inside injectMembers. injectPresenter lets a
 * caller set the presenter alone.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.WriteEncouragePresenter;

import javax.inject.Provider;

public final class WriteEncourageActivityMembersInjector implements dagger.MembersInjector<WriteEncourageActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WriteEncouragePresenter> presenterProvider;

  /**
   * Both providers are expected to be non-null, which the asserts check only when assertions are
   * enabled.
   */
  public WriteEncourageActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<WriteEncouragePresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WriteEncourageActivity> create(Provider<DataManager> dataManagerProvider, Provider<WriteEncouragePresenter> presenterProvider) {  
    return new WriteEncourageActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WriteEncourageActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    // presenter is assigned after dataManager, so if this get() throws, the activity keeps its new
    // dataManager without a new presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does not touch dataManager, and a null instance throws NullPointerException.
   */
  public static void injectPresenter(WriteEncourageActivity instance, Provider<WriteEncouragePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
