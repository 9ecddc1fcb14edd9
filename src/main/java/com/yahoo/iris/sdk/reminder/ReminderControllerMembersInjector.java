/*
 * Completes a ReminderController after construction by storing lazy wrappers for its toast and
 * analytics dependencies; each is resolved on first use and then reused.
 */
package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Fills toastUtils and analyticsTracker, the two ReminderController fields its constructor does
 * not set.
 */
public final class ReminderControllerMembersInjector implements dagger.MembersInjector<ReminderController> {
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
  @Override
  public void injectMembers(ReminderController targetObject) {
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fresh lazies are made for each target, so each controller resolves its own instances, and
    // neither provider is called until the controller first uses that field.
    targetObject.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    targetObject.analyticsTracker = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
  }

  /**
   * These asserts guard the providers only when assertions are enabled.
   */
  private ReminderControllerMembersInjector(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider)  {
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static dagger.MembersInjector<ReminderController> create(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider)  {
    return new ReminderControllerMembersInjector(toastUtilsProvider, analyticsTrackerProvider);
  }
}
