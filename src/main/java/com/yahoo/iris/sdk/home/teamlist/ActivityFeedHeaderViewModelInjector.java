/*
 * Injects ActivityFeedHeaderViewModel with a ToastUtils behind a Lazy. The instance is created on
 * the first get(), which HeaderBackgroundFunc makes on each background evaluation, and is reused
 * afterward.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class ActivityFeedHeaderViewModelInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<ToastUtils> teamHeaderProvider;

  @Override
  public final void injectMembers(Object instance) {
    ActivityFeedHeader.ActivityFeedHeaderViewModel activityFeedHeaderViewModel = (ActivityFeedHeader.ActivityFeedHeaderViewModel) instance;
    // Checked right after the cast, because casting null succeeds; the failure is reported here
    // with a message instead of at the field write.
    if (activityFeedHeaderViewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each view model receives its own Lazy wrapper around the shared provider.
    activityFeedHeaderViewModel.teamHeaderProvider = dagger.internal.DoubleCheck.lazy(teamHeaderProvider);
  }

  private ActivityFeedHeaderViewModelInjector(Provider<ToastUtils> teamHeaderProvider) {
    if (!$assertionsDisabled && teamHeaderProvider == null) {
      throw new AssertionError();
    }
    this.teamHeaderProvider = teamHeaderProvider;
  }

  public static MembersInjector<ActivityFeedHeader.ActivityFeedHeaderViewModel> create(Provider<ToastUtils> teamHeaderProvider) {
    return new ActivityFeedHeaderViewModelInjector(teamHeaderProvider);
  }
}
