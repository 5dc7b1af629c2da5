/*
 * Sets a WriteApplyReasonActivity's dataManager and applyPresenter fields from two Dagger
 * providers. create builds the injector. The activity's own inject(this) call in setUpView ends in
 * injectMembers, which reads each provider once. injectApplyPresenter updates only applyPresenter,
 * leaving dataManager as it was.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyReasonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteApplyReasonActivity_MembersInjector implements MembersInjector<WriteApplyReasonActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApplyReasonPresenter> applyPresenterProvider;

  /**
   * The providers are stored without being resolved; nothing is created until an activity is
   * injected.
   */
  public WriteApplyReasonActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<ApplyReasonPresenter> applyPresenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert applyPresenterProvider != null;
    this.applyPresenterProvider = applyPresenterProvider;
  }

  public static MembersInjector<WriteApplyReasonActivity> create(Provider<DataManager> dataManagerProvider, Provider<ApplyReasonPresenter> applyPresenterProvider) {
      return new WriteApplyReasonActivity_MembersInjector(dataManagerProvider, applyPresenterProvider);
  }

  @Override
  public void injectMembers(WriteApplyReasonActivity instance) {  
    // Checking for null here gives a clear error before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.applyPresenter = applyPresenterProvider.get();
      }

  /**
   * There is no null check on the instance, so passing null throws a NullPointerException on the
   * assignment.
   */
  public static void injectApplyPresenter(WriteApplyReasonActivity instance, Provider<ApplyReasonPresenter> applyPresenterProvider) {
    instance.applyPresenter = applyPresenterProvider.get();
  }

}
