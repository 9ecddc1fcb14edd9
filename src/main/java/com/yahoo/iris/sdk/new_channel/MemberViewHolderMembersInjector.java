/*
 * Fills a MemberViewHolder's two provider fields from the providers given to create, which is the
 * only way to build an instance because the constructor is private. injectMembers wraps each
 * stored provider in Dagger's DoubleCheck.lazy, so the holder gets a Lazy that resolves its value
 * on the first get and returns that same value afterward. The injector keeps no per-holder state,
 * so one instance can inject any number of holders.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/** Dependency injector for {@link MemberViewHolder} */
public final class MemberViewHolderMembersInjector implements dagger.MembersInjector {
  /**
   * The null checks below are constant-false, so providers are stored without validation.
   */
  private static final boolean assertionsOff = true;
  /**
   * Kept for the injector's whole life and wrapped again on every injectMembers call, so each
   * holder gets its own Lazy.
   */
  private final javax.inject.Provider<EventBus2> eventBusProvider;
  private final javax.inject.Provider<ContactEventListener> settingsProvider;

  @Override
  public final void injectMembers(final Object instance) {
    // A cast failure surfaces as ClassCastException before the null check runs.
    final MemberViewHolder target = (MemberViewHolder) instance;
    // Casting null succeeds, so a null instance gets past the cast and is rejected here with a
    // NullPointerException.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped by dagger.internal.DoubleCheck.lazy before being stored on the holder.
    target.eventPosterProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    // The ContactEventListener provider, held as settingsProvider, ends up in the holder's
    // contactStoreProvider field.
    target.contactStoreProvider = dagger.internal.DoubleCheck.lazy(settingsProvider);
  }

  private MemberViewHolderMembersInjector(
      final javax.inject.Provider<EventBus2> eventBusProvider, final javax.inject.Provider<ContactEventListener> settingsProvider) {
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
  public static dagger.MembersInjector<MemberViewHolder> create(
      final javax.inject.Provider<EventBus2> eventBusProvider,
      final javax.inject.Provider<ContactEventListener> settingsProvider) {
    return new MemberViewHolderMembersInjector(eventBusProvider, settingsProvider);
  }
}
