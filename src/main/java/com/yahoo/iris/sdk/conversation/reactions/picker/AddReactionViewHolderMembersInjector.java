/*
 * Supplies the add-reaction view holder with lazy wrappers around the event bus and analytics
 * tracker providers passed to create. Each value is built only when a click listener first asks
 * for it and is reused on later taps through the same holder.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

public final class AddReactionViewHolderMembersInjector implements dagger.MembersInjector<AddReactionViewHolder> {
  private static final boolean $assertionsDisabled = true;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Keeps the providers unchanged; wrapping into Lazy happens per target in injectMembers.
   */
  private AddReactionViewHolderMembersInjector(Provider<EventBus2> provider, Provider<AnalyticsTracker> provider2) {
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

  public static dagger.MembersInjector<AddReactionViewHolder> create(Provider<EventBus2> provider, Provider<AnalyticsTracker> provider2) {
    return new AddReactionViewHolderMembersInjector(provider, provider2);
  }

  @Override
  public final void injectMembers(AddReactionViewHolder addReactionViewHolder) {
    // Refuses a null holder with a NullPointerException before assigning anything.
    if (addReactionViewHolder == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    addReactionViewHolder.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    addReactionViewHolder.trackerProvider = dagger.internal.DoubleCheck.lazy(this.trackerProvider);
  }
}
