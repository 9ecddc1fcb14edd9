/*
 * A Dagger members injector that gives a TeamViewHolder its event bus as a lazy over the provider.
 * create is the only way to build one.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the holder's eventBus field from the given provider.
 */
public final class TeamViewHolderMembersInjector implements MembersInjector<TeamViewHolder> {
  private final Provider<EventBus2> eventBusProvider;

  private TeamViewHolderMembersInjector(Provider<EventBus2> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(TeamViewHolder instance) {
    // A null holder is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each holder gets its own lazy, so the bus is resolved on the holder's first click and then
    // reused.
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  public static MembersInjector<TeamViewHolder> create(Provider<EventBus2> eventBusProvider) {
    return new TeamViewHolderMembersInjector(eventBusProvider);
  }
}
