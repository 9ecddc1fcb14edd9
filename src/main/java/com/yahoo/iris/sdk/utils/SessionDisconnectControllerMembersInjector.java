/*
 * Sets the session and event-bus fields of SessionDisconnectController from two providers given
 * once to create(). Each injectMembers call makes new DoubleCheck wrappers. So each controller
 * resolves its own Session and EventBus on its first get() and keeps those values, even if the
 * providers later return others.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.DoubleCheck;
import com.yahoo.iris.lib.Session;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Wraps each provider with DoubleCheck.lazy before storing it, matching the Lazy fields of the controller.
 */
public final class SessionDisconnectControllerMembersInjector implements MembersInjector<SessionDisconnectController> {
  private final Provider<Session> sessionProvider;

  private final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventSourceProvider;

  @Override
  public final void injectMembers(final SessionDisconnectController instance) {
    // A null target is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionProvider = DoubleCheck.lazy(sessionProvider);
    instance.eventSourceProvider = DoubleCheck.lazy(eventSourceProvider);
  }

  private SessionDisconnectControllerMembersInjector(
      final Provider<Session> sessionProvider,
      final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventSourceProvider) {
    // These run only with assertions enabled, so a null provider may first fail when a
    // controller's Lazy is resolved.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert eventSourceProvider != null;
    this.eventSourceProvider = eventSourceProvider;
  }

  public static MembersInjector<SessionDisconnectController> create(
      final Provider<Session> sessionProvider,
      final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventSourceProvider) {
    return new SessionDisconnectControllerMembersInjector(sessionProvider, eventSourceProvider);
  }
}
