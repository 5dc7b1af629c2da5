/*
 * Gives a WorkRoomIntroActivity its single injected field, dataManager. The value comes from one
 * Dagger provider, and that provider is read on each injectMembers call. There is no per-field
 * static helper because no other field is injected.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkRoomIntroActivity_MembersInjector implements MembersInjector<WorkRoomIntroActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public WorkRoomIntroActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WorkRoomIntroActivity> create(Provider<DataManager> dataManagerProvider) {
      return new WorkRoomIntroActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WorkRoomIntroActivity instance) {  
    // A null activity throws before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
      }


}
