/*
 * Supplies a WorkRoomMoreSettingsActivity with a DataManager and a WorkRoomMoreSettingsPresenter
 * through two Dagger providers. The injector keeps the providers from construction onward. Every
 * injectMembers call pulls one value from each provider into the matching field. The static
 * injectPresenter covers the presenter alone.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMoreSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkRoomMoreSettingsActivity_MembersInjector implements MembersInjector<WorkRoomMoreSettingsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WorkRoomMoreSettingsPresenter> presenterProvider;

  /**
   * The providers are stored as they are; if assertions are off, nothing here stops a null
   * provider.
   */
  public WorkRoomMoreSettingsActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMoreSettingsPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkRoomMoreSettingsActivity> create(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMoreSettingsPresenter> presenterProvider) {
      return new WorkRoomMoreSettingsActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkRoomMoreSettingsActivity instance) {  
    // The null check runs first, so a missing activity never causes a partial assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
      }

  public static void injectPresenter(WorkRoomMoreSettingsActivity instance, Provider<WorkRoomMoreSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
