/*
 * Prepares a UserCommentActivity by handing it, together with an HttpClient Provider, to
 * ActivityInjector.injectHttpClient. This injector assigns no fields itself.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.http.HttpClient;

import javax.inject.Provider;

public final class UserCommentActivityMembersInjector implements dagger.MembersInjector<UserCommentActivity> {
  private final Provider<HttpClient> httpClientProvider;

  /**
   * Holds only the HttpClient provider, and the assert checks it for null only when assertions are
   * enabled.
   */
  public UserCommentActivityMembersInjector(Provider<HttpClient> httpClientProvider) {  
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static dagger.MembersInjector<UserCommentActivity> create(Provider<HttpClient> httpClientProvider) {  
    return new UserCommentActivityMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(UserCommentActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to ActivityInjector after the null check, so the provider is forwarded rather than
    // read here.
    com.app.pinealgland.activity.ActivityInjector.injectHttpClient(instance, httpClientProvider);
  }
}
