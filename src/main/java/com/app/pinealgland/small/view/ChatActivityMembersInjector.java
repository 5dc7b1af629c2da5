/*
 * Dagger members injector that fills ChatActivity's dataManager field from a Provider each time
 * injectMembers is called; create is a static factory that only calls the constructor.
 */
package com.app.pinealgland.small.view;

import com.app.pinealgland.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public ChatActivityMembersInjector(Provider<DataManager> dataManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<DataManager> dataManagerProvider) {
    return new ChatActivityMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether activities share one DataManager
    // depends on how the provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }
}
