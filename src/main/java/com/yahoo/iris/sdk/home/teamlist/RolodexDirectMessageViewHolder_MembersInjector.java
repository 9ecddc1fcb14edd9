/*
 * Dagger members injector for the direct-messages rolodex row: injectMembers sets the holder's
 * eventBus to a lazy wrapper around the provider. The holder's constructor injects itself before
 * it sets the click listener that reads that field.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the holder's eventBus field, which its click posts to.
 */
public final class RolodexDirectMessageViewHolder_MembersInjector implements MembersInjector<RolodexDirectMessageViewHolder> {
  private final Provider<EventBus2> eventBusProvider;

  private RolodexDirectMessageViewHolder_MembersInjector(Provider<EventBus2> eventBusProvider) {
    // Checked only when assertions are enabled; create passes the provider straight through.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(RolodexDirectMessageViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy asks the provider on the first get and returns that same bus on every later
    // get.
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  public static MembersInjector<RolodexDirectMessageViewHolder> create(Provider<EventBus2> eventBusProvider) {
    return new RolodexDirectMessageViewHolder_MembersInjector(eventBusProvider);
  }
}
