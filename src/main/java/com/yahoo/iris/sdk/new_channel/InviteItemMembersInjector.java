package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/** Dependency injector for {@link InviteToPrivateChannelHolder.InviteItemModel} */
public final class InviteItemMembersInjector implements a.b_2 {
  /**
   * Constant true, so the constructor never rejects a null provider.
   */
  private static final boolean assertionsOff = true;
  private final javax.a.a_2<EventBus2> eventBusProvider;

  @Override
  public final void a(final Object instance) {
    final InviteToPrivateChannelHolder.InviteItemModel target = (InviteToPrivateChannelHolder.InviteItemModel) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the event bus field is injected; teamKey and clickListener are set by the model's
    // constructor.
    target.eventBusProvider = a.a.b_2.b(eventBusProvider);
  }

  private InviteItemMembersInjector(
      final javax.a.a_2<EventBus2> eventBusProvider) {
    if (!assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
  }

  /** Creates the injector from its provider. */
  public static a.b_2<InviteToPrivateChannelHolder.InviteItemModel> create(
      final javax.a.a_2<EventBus2> eventBusProvider) {
    return new InviteItemMembersInjector(eventBusProvider);
  }
}
