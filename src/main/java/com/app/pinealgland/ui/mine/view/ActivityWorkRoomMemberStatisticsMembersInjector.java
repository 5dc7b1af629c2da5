/*
 * Sets dataManager and presenter on an ActivityWorkRoomMemberStatistics from two Providers
 * captured at construction. The same injector can serve many activity instances, because each
 * injectMembers call fetches fresh values from the providers rather than caching them.
 * injectPresenter replaces only the presenter.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.data.DataManager;

import javax.inject.Provider;

public final class ActivityWorkRoomMemberStatisticsMembersInjector implements dagger.MembersInjector<ActivityWorkRoomMemberStatistics> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * WorkRoomMemberStatisticsPresenter has no import, so it resolves to a type in this same view
   * package.
   */
  private final Provider<WorkRoomMemberStatisticsPresenter> presenterProvider;

  public ActivityWorkRoomMemberStatisticsMembersInjector(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMemberStatisticsPresenter> presenterProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ActivityWorkRoomMemberStatistics> create(Provider<DataManager> dataManagerProvider, Provider<WorkRoomMemberStatisticsPresenter> presenterProvider) {  
    return new ActivityWorkRoomMemberStatisticsMembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ActivityWorkRoomMemberStatistics instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so injecting the same activity twice overwrites both
    // fields with whatever the providers return at that time.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ActivityWorkRoomMemberStatistics instance, Provider<WorkRoomMemberStatisticsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
