/*
 * Dagger members injector for ManageGroupMembersFragment. create stores seven providers, and
 * injectMembers passes each one to its static helper on BaseFragmentMembersInjector in a fixed
 * order, keeping no per-fragment state.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector for ManageGroupMembersFragment. Every member is set through
 * BaseFragmentMembersInjector, and the fragment has no fields of its own to fill.
 */
public final class ManageGroupMembersFragmentMembersInjector implements MembersInjector<ManageGroupMembersFragment> {
  private final Provider<Application> applicationProvider;
  /**
   * This shares the type Provider<EventBus2> with fragmentEventBusProvider, so only argument
   * position distinguishes the two.
   */
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ScopeUtils> storageProvider;
  /**
   * This is the second EventBus2 provider, and the fifth argument to create.
   */
  private final Provider<EventBus2> fragmentEventBusProvider;
  private final Provider<DataBindingHelper2> bindingFactoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(ManageGroupMembersFragment instance) {
    // A null fragment fails fast with a NullPointerException before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives a provider, not a value, so the helper decides when get() is called.
    BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, storageProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, fragmentEventBusProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, bindingFactoryProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
  }

  private ManageGroupMembersFragmentMembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> storageProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert fragmentEventBusProvider != null;
    this.fragmentEventBusProvider = fragmentEventBusProvider;
    assert bindingFactoryProvider != null;
    this.bindingFactoryProvider = bindingFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory whose argument order must match the constructor's, because two parameters share
   * the EventBus2 provider type and a swap still compiles.
   */
  public static MembersInjector<ManageGroupMembersFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> storageProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ManageGroupMembersFragmentMembersInjector(applicationProvider, eventBusProvider, sessionProvider, storageProvider, fragmentEventBusProvider, bindingFactoryProvider, analyticsProvider);
  }
}
