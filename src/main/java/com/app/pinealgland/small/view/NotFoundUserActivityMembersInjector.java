/*
 * Dagger members injector for NotFoundUserActivity that sets its dataManager and presenter fields
 * from two Providers. injectMembers rejects a null activity and then fills both fields, while the
 * static injectPresenter sets only the presenter, for callers that supply the presenter
 * separately.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotFoundUserActivityMembersInjector implements MembersInjector<NotFoundUserActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ChatViewPresenter> presenterProvider;

  public NotFoundUserActivityMembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<ChatViewPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so without them a null provider is
    // accepted and fails later at get().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotFoundUserActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ChatViewPresenter> presenterProvider) {
    return new NotFoundUserActivityMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotFoundUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * There is no null check on the instance here, so a null activity throws a plain
   * NullPointerException from the field write rather than the message used in injectMembers.
   */
  public static void injectPresenter(
      NotFoundUserActivity instance, Provider<ChatViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
