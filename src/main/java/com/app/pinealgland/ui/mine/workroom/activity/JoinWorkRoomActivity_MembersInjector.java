/*
 * Populates a JoinWorkRoomActivity from a DataManager provider and a JoinWorkRoomPresenter
 * provider. injectMembers writes three fields, and the DataManager provider feeds two of them,
 * dataManager and dataManager2. The two static helpers each set one field without touching the
 * others: injectPresenter sets presenter, and injectDataManager sets dataManager2.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.JoinWorkRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinWorkRoomActivity_MembersInjector implements MembersInjector<JoinWorkRoomActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<JoinWorkRoomPresenter> presenterProvider;

  public JoinWorkRoomActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<JoinWorkRoomPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinWorkRoomActivity> create(Provider<DataManager> dataManagerProvider, Provider<JoinWorkRoomPresenter> presenterProvider) {
      return new JoinWorkRoomActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(JoinWorkRoomActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The DataManager provider is asked twice, once here and once for dataManager2. The two fields
    // hold the same object only if that binding returns one shared instance.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.dataManager2 = dataManagerProvider.get();
      }

  public static void injectPresenter(JoinWorkRoomActivity instance, Provider<JoinWorkRoomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * This sets only dataManager2. The dataManager field keeps whatever value it had before.
   */
  public static void injectDataManager(JoinWorkRoomActivity instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager2 = dataManagerProvider.get();
  }

}
