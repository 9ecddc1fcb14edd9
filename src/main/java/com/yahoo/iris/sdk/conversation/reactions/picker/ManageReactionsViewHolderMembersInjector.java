/*
 * Supplies the manage-reactions view holder with lazy event bus and analytics tracker values built
 * from the providers given to create. Each value is created on first use by the click listener and
 * reused afterwards for that holder.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class ManageReactionsViewHolderMembersInjector implements dagger.MembersInjector<ManageReactionsViewHolder> {
  private static final boolean $assertionsDisabled = true;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Stores the two providers in argument order, event bus first.
   */
  private ManageReactionsViewHolderMembersInjector(Provider<EventBus2> provider, Provider<AnalyticsTracker> provider2) {
    if ($assertionsDisabled || provider != null) {
      this.eventBusProvider = provider;
      if ($assertionsDisabled || provider2 != null) {
        this.trackerProvider = provider2;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  public static dagger.MembersInjector<ManageReactionsViewHolder> create(Provider<EventBus2> provider, Provider<AnalyticsTracker> provider2) {
    return new ManageReactionsViewHolderMembersInjector(provider, provider2);
  }

  @Override
  public final void injectMembers(ManageReactionsViewHolder manageReactionsViewHolder) {
    // A null holder is rejected with a NullPointerException before either field is assigned.
    if (manageReactionsViewHolder == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call creates fresh Lazy wrappers, so separate holders share cached instances only if
    // the providers themselves return shared ones.
    manageReactionsViewHolder.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    manageReactionsViewHolder.trackerProvider = dagger.internal.DoubleCheck.lazy(this.trackerProvider);
  }
}
