/*
 * Fills dataManager and presenter on an existing AddExperienceActivity from two Providers held by
 * this injector. The providers are stored at construction, and nothing is fetched until
 * injectMembers is called on a non-null activity. injectPresenter sets only the presenter field.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.AddExperiencePresenter;

import javax.inject.Provider;

public final class AddExperienceActivityMembersInjector implements dagger.MembersInjector<AddExperienceActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AddExperiencePresenter> presenterProvider;

  /**
   * Both providers must be non-null, but the asserts enforce this only when assertions are
   * enabled.
   */
  public AddExperienceActivityMembersInjector(Provider<DataManager> dataManagerProvider, Provider<AddExperiencePresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<AddExperienceActivity> create(Provider<DataManager> dataManagerProvider, Provider<AddExperiencePresenter> presenterProvider) {  
    return new AddExperienceActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddExperienceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly from another class, so they must stay non-private and this
    // injector must stay in the activity's package.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AddExperienceActivity instance, Provider<AddExperiencePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
