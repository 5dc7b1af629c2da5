/*
 * Fills both DataManager fields of a WorkRoomServiceActivity, dataManager and dataManager2, from
 * one Dagger provider. injectMembers calls get() once for each field. injectDataManager refreshes
 * only dataManager2.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkRoomServiceActivity_MembersInjector implements MembersInjector<WorkRoomServiceActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public WorkRoomServiceActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WorkRoomServiceActivity> create(Provider<DataManager> dataManagerProvider) {
      return new WorkRoomServiceActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WorkRoomServiceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Two separate get() calls feed the two fields. Whether they end up holding one object depends
    // on how the DataManager binding is scoped.
    instance.dataManager = dataManagerProvider.get();
    instance.dataManager2 = dataManagerProvider.get();
      }

  /**
   * The dataManager field is left unchanged here.
   */
  public static void injectDataManager(WorkRoomServiceActivity instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager2 = dataManagerProvider.get();
  }

}
