package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the four lazy providers of the mention row view model; it runs during the view model
 * constructor.
 */
public final class MentionRowViewModelMembersInjector implements MembersInjector {

  private final Provider<ActivityFeedUtils> itemProvider;

  private final Provider<GroupHelper> groupProvider;

  private final Provider<ToastUtils> mediaProvider;

  private final Provider<ActivityFeedItemBuilder> bindingProvider;

  @Override
  public final void injectMembers(Object o) {
    ActivityFeedMentionRow.MentionRowViewModel instance = (ActivityFeedMentionRow.MentionRowViewModel) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped in a double-checked lazy, so its instance is created at most once
    // per view model, on first get().
    instance.itemProvider = DoubleCheck.lazy(itemProvider);
    instance.groupProvider = DoubleCheck.lazy(groupProvider);
    instance.mediaProvider = DoubleCheck.lazy(mediaProvider);
    instance.bindingProvider = DoubleCheck.lazy(bindingProvider);
  }

  /**
   * The null checks are asserts and run only when assertions are enabled.
   */
  private MentionRowViewModelMembersInjector(Provider<ActivityFeedUtils> itemProvider, Provider<GroupHelper> groupProvider, Provider<ToastUtils> mediaProvider, Provider<ActivityFeedItemBuilder> bindingProvider) {
    assert itemProvider != null;
    this.itemProvider = itemProvider;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert mediaProvider != null;
    this.mediaProvider = mediaProvider;
    assert bindingProvider != null;
    this.bindingProvider = bindingProvider;
  }

  public static MembersInjector<ActivityFeedMentionRow.MentionRowViewModel> create(Provider<ActivityFeedUtils> itemProvider, Provider<GroupHelper> groupProvider, Provider<ToastUtils> mediaProvider, Provider<ActivityFeedItemBuilder> bindingProvider) {
    return new MentionRowViewModelMembersInjector(itemProvider, groupProvider, mediaProvider, bindingProvider);
  }
}
