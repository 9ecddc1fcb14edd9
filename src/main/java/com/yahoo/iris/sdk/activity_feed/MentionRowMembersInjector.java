/*
 * Dagger members injector that fills the four lazy dependency fields of an ActivityFeedMentionRow.
 * create stores four providers. injectMembers wraps each provider in DoubleCheck.lazy and assigns
 * it to the matching row field, so every row gets its own Lazy that resolves its provider once, on
 * the first get.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MentionRowMembersInjector implements MembersInjector {

  private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;

  private final Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<EventBus2> eventBus2Provider;

  @Override
  public final void injectMembers(Object o) {
    ActivityFeedMentionRow instance = (ActivityFeedMentionRow) o;
    // Casting null succeeds, so a null argument reaches this check and gets a descriptive
    // NullPointerException. A non-null object of another type fails at the cast with
    // ClassCastException instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call wraps the providers in fresh Lazy instances, so rows do not share resolved values
    // through these wrappers.
    instance.activityFeedUtilsProvider = DoubleCheck.lazy(activityFeedUtilsProvider);
    instance.itemBuilderProvider = DoubleCheck.lazy(activityFeedItemBuilderProvider);
    instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.analyticsProvider = DoubleCheck.lazy(eventBus2Provider);
  }

  /**
   * These asserts reject null providers only when assertions are enabled. Otherwise a null
   * provider would surface only when a Lazy is first used.
   */
  private MentionRowMembersInjector(Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> eventBus2Provider) {
    assert activityFeedUtilsProvider != null;
    this.activityFeedUtilsProvider = activityFeedUtilsProvider;
    assert activityFeedItemBuilderProvider != null;
    this.activityFeedItemBuilderProvider = activityFeedItemBuilderProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert eventBus2Provider != null;
    this.eventBus2Provider = eventBus2Provider;
  }

  /**
   * The constructor is private, so create is the only way to build this injector.
   */
  public static MembersInjector<ActivityFeedMentionRow> create(Provider<ActivityFeedUtils> activityFeedUtilsProvider, Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> eventBus2Provider) {
    return new MentionRowMembersInjector(activityFeedUtilsProvider, activityFeedItemBuilderProvider, toastUtilsProvider, eventBus2Provider);
  }
}
