package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.contacts.ContactEventListener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/** Dependency injector for {@link MemberViewHolder} */
public final class NewChannelMembersInjector implements a.b_2 {
  /**
   * The null checks below are constant-false, so providers are stored without validation.
   */
  private static final boolean assertionsOff = true;
  private final javax.a.a_2<EventBus2> eventBusProvider;
  private final javax.a.a_2<ContactEventListener> settingsProvider;

  @Override
  public final void a(final Object instance) {
    // A cast failure surfaces as ClassCastException before the null check runs.
    final MemberViewHolder target = (MemberViewHolder) instance;
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped by a.a.b_2.b before being stored on the holder.
    target.eventPosterProvider = a.a.b_2.b(eventBusProvider);
    target.contactStoreProvider = a.a.b_2.b(settingsProvider);
  }

  private NewChannelMembersInjector(
      final javax.a.a_2<EventBus2> eventBusProvider, final javax.a.a_2<ContactEventListener> settingsProvider) {
    if (!assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
    if (!assertionsOff && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
  }

  /** Creates the injector from its providers. */
  public static a.b_2<MemberViewHolder> create(
      final javax.a.a_2<EventBus2> eventBusProvider,
      final javax.a.a_2<ContactEventListener> settingsProvider) {
    return new NewChannelMembersInjector(eventBusProvider, settingsProvider);
  }
}
