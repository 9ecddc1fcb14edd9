/*
 * Dagger members injector that fills the five package-private Lazy fields of ConnectivityHelper.
 * It holds one Provider per field, supplied through create(). injectMembers wraps each provider in
 * DoubleCheck.lazy, so each dependency is created on the first get() and then reused by that
 * helper.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.ApplicationHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityHelperMembersInjector implements MembersInjector<ConnectivityHelper> {

  private final Provider<ApplicationHolder> applicationHolderProvider;

  private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;

  /**
   * Provider for the utils-package ConnectivityHelper, a different class from the one being
   * injected despite the shared simple name.
   */
  private final Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider;

  private final Provider<EventBus2> eventBus2Provider;

  private final Provider<EventBus> subscriberBusProvider;

  @Override
  public final void injectMembers(ConnectivityHelper instance) {
    // A null target fails with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds fresh DoubleCheck wrappers, so two helpers keep separate caches even when
    // they share providers; any sharing beyond that must come from the provider itself.
    instance.applicationHolder = dagger.internal.DoubleCheck.lazy(applicationHolderProvider);

    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionVariableProvider);

    instance.connectivityTracker = dagger.internal.DoubleCheck.lazy(connectivityHelperProvider);

    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBus2Provider);

    instance.subscriberBusProvider = dagger.internal.DoubleCheck.lazy(subscriberBusProvider);

  }

  private ConnectivityHelperMembersInjector(Provider<ApplicationHolder> applicationHolderProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider,
      Provider<EventBus2> eventBus2Provider, Provider<EventBus> subscriberBusProvider) {    
    // These checks run only when assertions are enabled at runtime; otherwise a null provider is
    // stored unchecked.
    assert applicationHolderProvider != null;
    this.applicationHolderProvider = applicationHolderProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert connectivityHelperProvider != null;
    this.connectivityHelperProvider = connectivityHelperProvider;
    assert eventBus2Provider != null;
    this.eventBus2Provider = eventBus2Provider;
    assert subscriberBusProvider != null;
    this.subscriberBusProvider = subscriberBusProvider;  
  }

  /**
   * The only way to build this injector, since the constructor is private; arguments are forwarded
   * in the same order.
   */
  public static MembersInjector<ConnectivityHelper> create(Provider<ApplicationHolder> applicationHolderProvider,
      Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
      Provider<com.yahoo.iris.sdk.utils.ConnectivityHelper> connectivityHelperProvider,
      Provider<EventBus2> eventBus2Provider, Provider<EventBus> subscriberBusProvider) {    
    return new ConnectivityHelperMembersInjector(applicationHolderProvider, sessionVariableProvider, connectivityHelperProvider, eventBus2Provider, subscriberBusProvider);
  }
  
}
