/*
 * Injects the DataManager and WorkRoomMangerPresenter fields of a WorkRoomMangerActivity. create
 * pairs the two providers into an injector. injectMembers checks the target for null and then
 * assigns dataManager followed by presenter. injectPresenter is a standalone path that refreshes
 * only the presenter field from the given provider.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMangerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkRoomMangerActivity_MembersInjector implements MembersInjector<WorkRoomMangerActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WorkRoomMangerPresenter> presenterProvider;

  /**
   * The argument order, DataManager first and then the presenter, must match the create signature
   * that passes the providers through.
   */
  public WorkRoomMangerActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMangerPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WorkRoomMangerActivity> create(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMangerPresenter> presenterProvider) {
      return new WorkRoomMangerActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WorkRoomMangerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
      }

  /**
   * This calls get() again, so the presenter it assigns is the same object as before only if the
   * binding is scoped.
   */
  public static void injectPresenter(WorkRoomMangerActivity instance, Provider<WorkRoomMangerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
