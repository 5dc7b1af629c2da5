/*
 * Fills an AddMemberActivity with a DataManager and an AddMemberPresenter taken from two Dagger
 * Provider objects. create stores the providers once, and each injectMembers call then asks every
 * provider for a value, so the objects the activity receives depend on how those bindings are
 * scoped. injectPresenter sets only the presenter and leaves dataManager untouched.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.AddMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMemberActivity_MembersInjector implements MembersInjector<AddMemberActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AddMemberPresenter> presenterProvider;

  public AddMemberActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<AddMemberPresenter> presenterProvider) {  
    // These assert checks run only when Java assertions are enabled; with them off, a null
    // provider is stored and fails only when get() is called.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMemberActivity> create(Provider<DataManager> dataManagerProvider, Provider<AddMemberPresenter> presenterProvider) {
      return new AddMemberActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddMemberActivity instance) {  
    // A null target is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
      }

  public static void injectPresenter(AddMemberActivity instance, Provider<AddMemberPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
