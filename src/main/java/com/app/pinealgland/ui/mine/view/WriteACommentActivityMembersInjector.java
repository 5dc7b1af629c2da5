/*
 * Fills the dataManager and presenter fields of a WriteACommentActivity from two Providers
 * captured when the injector is created. Each injectMembers call asks both providers again, so one
 * injector can serve many activities. injectPresenter sets only the presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.WriteACommentPresenter;

import javax.inject.Provider;

public final class WriteACommentActivityMembersInjector implements dagger.MembersInjector<WriteACommentActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WriteACommentPresenter> presenterProvider;

  public WriteACommentActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<WriteACommentPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WriteACommentActivity> create(Provider<DataManager> dataManagerProvider, Provider<WriteACommentPresenter> presenterProvider) {  
    return new WriteACommentActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WriteACommentActivity instance) {  
    // A null target throws NullPointerException before any dependency is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If dataManagerProvider.get() throws, neither field is changed, because presenter is assigned
    // only afterwards.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Skips the null check that injectMembers performs, so a null instance fails at the field write.
   */
  public static void injectPresenter(WriteACommentActivity instance, Provider<WriteACommentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
