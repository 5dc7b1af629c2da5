/*
 * Fills the dataManager and presenter fields of an existing ActivityComment by taking one value
 * from each stored Provider, so the activity never builds these collaborators itself. A caller
 * gets an injector from create or the constructor and calls injectMembers once the activity object
 * exists. injectPresenter lets a caller set only the presenter again, leaving dataManager
 * untouched.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.mine.presenter.ActivityCommentPresenter;

import javax.inject.Provider;

public final class ActivityCommentMembersInjector implements dagger.MembersInjector<ActivityComment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ActivityCommentPresenter> presenterProvider;

  public ActivityCommentMembersInjector(Provider<DataManager> dataManagerProvider, Provider<ActivityCommentPresenter> presenterProvider) {  
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at the first get() in injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ActivityComment> create(Provider<DataManager> dataManagerProvider, Provider<ActivityCommentPresenter> presenterProvider) {  
    return new ActivityCommentMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ActivityComment instance) {  
    // Checked first so that a null target fails before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ActivityComment instance, Provider<ActivityCommentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
