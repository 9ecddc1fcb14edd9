/*
 * Stores an EventBus2 provider from create and, for each ExpandCollapseRowViewHolder given to
 * injectMembers, sets its eventBusProvider to a DoubleCheck.lazy wrapper of that provider.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import javax.inject.Provider;

/**
 * Fills in the event bus provider of an ExpandCollapseRowViewHolder.
 */
public final class ExpandCollapseRowViewHolderInjector implements MembersInjector<ExpandCollapseRowViewHolder> {

  private final Provider<EventBus2> busProvider;

  @Override
  public final void injectMembers(ExpandCollapseRowViewHolder instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view holder receives a wrapped form of busProvider rather than busProvider itself.
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(busProvider);
  }

  private ExpandCollapseRowViewHolderInjector(Provider<EventBus2> busProvider) {
    // This check runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as given.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * Returns a new injector per call because the constructor is private. Unlike most injectors
   * here, it is typed to ExpandCollapseRowViewHolder.
   */
  public static MembersInjector<ExpandCollapseRowViewHolder> create(Provider<EventBus2> busProvider) {
    return new ExpandCollapseRowViewHolderInjector(busProvider);
  }
}
