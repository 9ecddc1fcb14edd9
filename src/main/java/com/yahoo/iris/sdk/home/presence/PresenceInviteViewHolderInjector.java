/*
 * A Dagger members injector for PresenceInviteViewHolder. A null holder throws
 * NullPointerException. Otherwise eventBus becomes a DoubleCheck Lazy over the provider, so the
 * EventBus2 is resolved on the first click and that same instance is reused for every click after
 * it. create is the factory method.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenceInviteViewHolderInjector implements MembersInjector<PresenceInviteViewHolder> {
  private final Provider<EventBus2> eventBusProvider;
  private PresenceInviteViewHolderInjector(Provider<EventBus2> eventBusProvider) {
    
    
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }
  @Override public final void injectMembers(PresenceInviteViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // wraps the provider so the value is resolved lazily
    (instance).eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }
  public static MembersInjector<PresenceInviteViewHolder> create(Provider<EventBus2> eventBusProvider) {
      return new PresenceInviteViewHolderInjector(eventBusProvider);
  }
}
