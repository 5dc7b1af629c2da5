/*
 * Gives an ApplyWorkRoomActivity its DataManager and ApplyWorkRoomPresenter by reading two Dagger
 * providers. The static create method wraps the providers in an injector. injectMembers then
 * writes both fields on the target activity, and injectPresenter writes only the presenter field.
 * Nothing is cached here, so each injection call triggers a fresh get() on every provider.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyWorkRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyWorkRoomActivity_MembersInjector implements MembersInjector<ApplyWorkRoomActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApplyWorkRoomPresenter> presenterProvider;

  /**
   * Both providers are required; each is held for the injector's whole lifetime and read once per
   * injected activity.
   */
  public ApplyWorkRoomActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<ApplyWorkRoomPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyWorkRoomActivity> create(Provider<DataManager> dataManagerProvider, Provider<ApplyWorkRoomPresenter> presenterProvider) {
      return new ApplyWorkRoomActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplyWorkRoomActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
      }

  /**
   * There is no null check here, so a null instance fails with a NullPointerException on the field
   * write.
   */
  public static void injectPresenter(ApplyWorkRoomActivity instance, Provider<ApplyWorkRoomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
