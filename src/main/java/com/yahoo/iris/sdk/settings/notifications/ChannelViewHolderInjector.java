package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the holder's event bus field from the given provider.
 */
public final class ChannelViewHolderInjector implements MembersInjector<ChannelViewHolder> {
  private final Provider<EventBus2> preferencesProvider;

  private ChannelViewHolderInjector(Provider<EventBus2> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ChannelViewHolder instance) {
    // A null target throws at once instead of failing at field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // postPreferenceChange posts through this field when the switch is clicked.
    instance.eventBus = dagger.internal.DoubleCheck.lazy(preferencesProvider);
  }

  public static MembersInjector<ChannelViewHolder> create(Provider<EventBus2> preferencesProvider) {
    return new ChannelViewHolderInjector(preferencesProvider);
  }
}
