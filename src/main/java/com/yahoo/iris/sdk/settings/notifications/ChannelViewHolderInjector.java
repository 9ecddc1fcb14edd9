/*
 * Gives ChannelViewHolder its event bus as a lazy wrapper around the provider, so the bus is first
 * obtained when a click posts an event. The static create method builds the injector.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChannelViewHolderInjector implements MembersInjector<ChannelViewHolder> {
  private final Provider<EventBus2> eventBus2Provider;

  private ChannelViewHolderInjector(Provider<EventBus2> eventBus2Provider) {
    assert eventBus2Provider != null;
    this.eventBus2Provider = eventBus2Provider;
  }

  @Override
  public void injectMembers(ChannelViewHolder instance) {
    // A null holder is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBus2Provider);
  }

  public static MembersInjector<ChannelViewHolder> create(Provider<EventBus2> eventBus2Provider) {
    return new ChannelViewHolderInjector(eventBus2Provider);
  }
}
