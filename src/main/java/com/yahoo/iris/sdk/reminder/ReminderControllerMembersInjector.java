package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Fills notifier and preferences, the two ReminderController fields its constructor does not
 * set. The field named preferences receives the AnalyticsTracker holder.
 */
public final class ReminderControllerMembersInjector implements dagger.MembersInjector<ReminderController> {
  private final javax.inject.Provider<ToastUtils> notifierProvider;
  private final javax.inject.Provider<AnalyticsTracker> preferencesProvider;
  @Override
  public void injectMembers(ReminderController targetObject) {
    // A null target fails at once instead of on the field writes.
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.notifier = dagger.internal.DoubleCheck.lazy(notifierProvider);
    targetObject.preferences = dagger.internal.DoubleCheck.lazy(preferencesProvider);
  }

  private ReminderControllerMembersInjector(javax.inject.Provider<ToastUtils> notifierProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider)  {
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<ReminderController> create(javax.inject.Provider<ToastUtils> notifierProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider)  {
    return new ReminderControllerMembersInjector(notifierProvider, preferencesProvider);
  }
}
