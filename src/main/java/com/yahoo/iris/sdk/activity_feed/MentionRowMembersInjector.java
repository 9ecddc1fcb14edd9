package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the lazy dependencies of the mention row holder; it runs from the row constructor.
 */
public final class MentionRowMembersInjector implements MembersInjector {

  private final Provider<ActivityFeedUtils> itemProvider;

  private final Provider<ActivityFeedItemBuilder> bindingProvider;

  private final Provider<ToastUtils> mediaProvider;

  private final Provider<EventBus2> analyticsProvider;

  @Override
  public final void injectMembers(Object o) {
    ActivityFeedMentionRow instance = (ActivityFeedMentionRow) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped in a double-checked lazy, so each dependency is resolved at most
    // once per row, on first use.
    instance.itemProvider = DoubleCheck.lazy(itemProvider);
    instance.bindingProvider = DoubleCheck.lazy(bindingProvider);
    instance.mediaProvider = DoubleCheck.lazy(mediaProvider);
    instance.analyticsProvider = DoubleCheck.lazy(analyticsProvider);
  }

  /**
   * The null checks are asserts and run only when assertions are enabled.
   */
  private MentionRowMembersInjector(Provider<ActivityFeedUtils> itemProvider, Provider<ActivityFeedItemBuilder> bindingProvider, Provider<ToastUtils> mediaProvider, Provider<EventBus2> analyticsProvider) {
    assert itemProvider != null;
    this.itemProvider = itemProvider;
    assert bindingProvider != null;
    this.bindingProvider = bindingProvider;
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ActivityFeedMentionRow> create(Provider<ActivityFeedUtils> itemProvider, Provider<ActivityFeedItemBuilder> bindingProvider, Provider<ToastUtils> mediaProvider, Provider<EventBus2> analyticsProvider) {
    return new MentionRowMembersInjector(itemProvider, bindingProvider, mediaProvider, analyticsProvider);
  }
}
