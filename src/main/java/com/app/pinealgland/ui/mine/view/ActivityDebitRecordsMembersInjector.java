/*
 * Gives an ActivityDebitRecords its dataManager and presenter by calling get() on two stored
 * Providers and assigning the results straight to the activity's fields. create and the
 * constructor only capture the providers, so nothing is fetched until injectMembers runs on a live
 * instance.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;

import javax.inject.Provider;

public final class ActivityDebitRecordsMembersInjector implements dagger.MembersInjector<ActivityDebitRecords> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ActivityDebitRecordsPresenter> presenterProvider;

  public ActivityDebitRecordsMembersInjector(Provider<DataManager> dataManagerProvider, Provider<ActivityDebitRecordsPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ActivityDebitRecords> create(Provider<DataManager> dataManagerProvider, Provider<ActivityDebitRecordsPresenter> presenterProvider) {  
    return new ActivityDebitRecordsMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ActivityDebitRecords instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    // Assigned after dataManager, so if presenterProvider.get() throws, the activity keeps its new
    // dataManager but has no new presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here, so a null instance throws
   * NullPointerException at the field write, and dataManager is not touched.
   */
  public static void injectPresenter(ActivityDebitRecords instance, Provider<ActivityDebitRecordsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
