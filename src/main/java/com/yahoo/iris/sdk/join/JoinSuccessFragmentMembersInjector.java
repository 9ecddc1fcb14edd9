/*
 * Injects a JoinSuccessFragment from seven providers that are fixed when create is called.
 * injectMembers rejects a null fragment, then passes each provider to one
 * BaseFragmentMembersInjector helper. No provider is used anywhere else, so injection sets nothing
 * beyond what those helpers set.
 */
package com.yahoo.iris.sdk.join;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JoinSuccessFragmentMembersInjector implements
    MembersInjector<JoinSuccessFragment> {
  /**
   * Each provider is stored without being called until injectMembers runs. Two share the EventBus2
   * type, so their position in create alone decides which fills the event bus and which fills the
   * fragment event bus.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<EventBus2> firstContextProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ScopeUtils> sessionVariableProvider;
  private final Provider<EventBus2> secondContextProvider;
  private final Provider<DataBindingHelper2> resourcesProvider;
  private final Provider<AnalyticsTracker> busProvider;

  /**
   * The constructor is private, so construction goes through create. The asserts catch a null
   * provider only when assertions are enabled.
   */
  private JoinSuccessFragmentMembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> firstContextProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> sessionVariableProvider,
      Provider<EventBus2> secondContextProvider,
      Provider<DataBindingHelper2> resourcesProvider, Provider<AnalyticsTracker> busProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert firstContextProvider != null;
    this.firstContextProvider = firstContextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert sessionVariableProvider != null;
    this.sessionVariableProvider = sessionVariableProvider;
    assert secondContextProvider != null;
    this.secondContextProvider = secondContextProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public final void injectMembers(JoinSuccessFragment instance) {
    if (instance == null) {
      // Fails fast with a clear message before any helper receives a null fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All fields belong to the base class, so injection is delegated to
    // BaseFragmentMembersInjector in this fixed order.
    BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(instance, firstContextProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, sessionVariableProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, secondContextProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, resourcesProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, busProvider);
  }

  /**
   * Forwards every argument unchanged, in constructor order; reordering the two EventBus2
   * parameters would still compile but would swap the buses.
   */
  public static MembersInjector<JoinSuccessFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> firstContextProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> sessionVariableProvider,
      Provider<EventBus2> secondContextProvider,
      Provider<DataBindingHelper2> resourcesProvider,
      Provider<AnalyticsTracker> busProvider) {
    return new JoinSuccessFragmentMembersInjector(
        applicationProvider,
        firstContextProvider,
        sessionProvider,
        sessionVariableProvider,
        secondContextProvider,
        resourcesProvider,
        busProvider);
  }
}
