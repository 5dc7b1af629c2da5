/*
 * Injects a WorkRoomSpaceActivity with a DataManager, an Otto Bus and a WorkRoomSpacePresneter,
 * each from its own Dagger provider. create passes the three providers in a fixed order: data
 * manager, bus, presenter. injectMembers assigns the three fields in that same order. injectBus
 * and injectPresenter each update one field on its own and skip the null check.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomSpacePresneter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkRoomSpaceActivity_MembersInjector implements MembersInjector<WorkRoomSpaceActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<WorkRoomSpacePresneter> presenterProvider;

  /**
   * Each provider is checked by an assert only when assertions are enabled, and is stored for
   * later get() calls.
   */
  public WorkRoomSpaceActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Bus> busProvider, Provider<WorkRoomSpacePresneter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkRoomSpaceActivity> create(Provider<DataManager> dataManagerProvider, Provider<Bus> busProvider, Provider<WorkRoomSpacePresneter> presenterProvider) {
      return new WorkRoomSpaceActivity_MembersInjector(dataManagerProvider, busProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkRoomSpaceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    // The Bus is only assigned here; registering the activity with the bus is left to the
    // activity.
    instance.bus = busProvider.get();
    instance.presenter = presenterProvider.get();
      }

  /**
   * This writes only the bus field; dataManager and presenter keep their current values.
   */
  public static void injectBus(WorkRoomSpaceActivity instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectPresenter(WorkRoomSpaceActivity instance, Provider<WorkRoomSpacePresneter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
