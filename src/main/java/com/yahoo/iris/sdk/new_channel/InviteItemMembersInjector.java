/*
 * Dagger members injector that sets the eventBusProvider field of an InviteItemModel to a lazy
 * wrapper around the EventBus2 provider.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/** Dependency injector for {@link InviteToPrivateChannelHolder.InviteItemModel} */
public final class InviteItemMembersInjector implements dagger.MembersInjector {
  private static final boolean assertionsOff = true;
  private final javax.inject.Provider<EventBus2> eventBusProvider;

  @Override
  public final void injectMembers(final Object instance) {
    final InviteToPrivateChannelHolder.InviteItemModel target = (InviteToPrivateChannelHolder.InviteItemModel) instance;
    // The cast comes first, and casting null succeeds in Java, so this check is what rejects a
    // null instance.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the first get() until the wrapper is used, then returns that same
    // instance on later calls.
    target.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  private InviteItemMembersInjector(
      final javax.inject.Provider<EventBus2> eventBusProvider) {
    // assertionsOff is true, so this check never throws, and a null provider is stored as given.
    if (!assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
  }

  /** Creates the injector from its provider. */
  public static dagger.MembersInjector<InviteToPrivateChannelHolder.InviteItemModel> create(
      final javax.inject.Provider<EventBus2> eventBusProvider) {
    return new InviteItemMembersInjector(eventBusProvider);
  }
}
