/*
 * Dagger factory that makes a new SessionDisconnectController on each get(). Before returning the
 * controller, it has the members injector fill the controller's Lazy session and event-bus fields.
 * The field named provider holds that injector.
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SessionDisconnectControllerFactory implements Factory<SessionDisconnectController> {
  private final MembersInjector<SessionDisconnectController> provider;

  private SessionDisconnectControllerFactory(final MembersInjector<SessionDisconnectController> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static Factory<SessionDisconnectController> create(
      final MembersInjector<SessionDisconnectController> provider) {
    return new SessionDisconnectControllerFactory(provider);
  }

  @Override
  public final SessionDisconnectController get() {
    return MembersInjectors.injectMembers(
        provider,
        new SessionDisconnectController());
  }
}
