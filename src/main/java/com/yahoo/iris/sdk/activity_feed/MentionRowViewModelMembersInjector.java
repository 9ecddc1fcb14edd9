/*
 * Dagger members injector for MentionRowViewModel that fills its four lazy fields, including
 * groupProvider, from stored providers. The view model calls inject at the start of its
 * constructor, so these fields are set before the constructor's later steps read them.
 * injectMembers wraps each provider in DoubleCheck.lazy, which resolves the provider once on the
 * first get and then returns that value.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MentionRowViewModelMembersInjector implements MembersInjector {

  private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;

  private final Provider<GroupHelper> groupProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider;

  @Override
  public final void injectMembers(Object o) {
    ActivityFeedMentionRow.MentionRowViewModel instance = (ActivityFeedMentionRow.MentionRowViewModel) o;
    // Casting null succeeds, so null reaches this check and throws a descriptive
    // NullPointerException. An object of another type throws ClassCastException at the cast
    // instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every view model receives new Lazy wrappers, one per field, built from the same four stored
    // providers.
    instance.activityFeedUtilsProvider = DoubleCheck.lazy(activityFeedUtilsProvider);
    instance.groupProvider = DoubleCheck.lazy(groupProvider);
    instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.itemBuilderProvider = DoubleCheck.lazy(activityFeedItemBuilderProvider);
  }

  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  private MentionRowViewModelMembersInjector(Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<GroupHelper> groupProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider) {
    assert activityFeedUtilsProvider != null;
    this.activityFeedUtilsProvider = activityFeedUtilsProvider;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert activityFeedItemBuilderProvider != null;
    this.activityFeedItemBuilderProvider = activityFeedItemBuilderProvider;
  }

  /**
   * The constructor is private, so create is the only way to build this injector.
   */
  public static MembersInjector<ActivityFeedMentionRow.MentionRowViewModel> create(Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<GroupHelper> groupProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider) {
    return new MentionRowViewModelMembersInjector(activityFeedUtilsProvider, groupProvider, toastUtilsProvider, activityFeedItemBuilderProvider);
  }
}
