/*
 * Passes each of seven providers to the matching BaseFragmentMembersInjector method, filling the
 * shared base fragment members of a ManageNotificationsFragment. The static create method builds
 * the injector from the providers in the constructor's order. injectMembers rejects a null
 * fragment and then applies the providers in a fixed sequence. Two of the providers have the same
 * EventBus2 type, so their position in create decides which one becomes the event bus and which
 * one the fragment event bus.
 */
package com.yahoo.iris.sdk.settings.notifications;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the injected members shared through BaseFragmentMembersInjector, one provider per member.
 */
public final class ManageNotificationsFragmentInjector implements MembersInjector<ManageNotificationsFragment> {
  private final Provider<Application> application;

  /**
   * This provider yields an EventBus2, and injectMembers passes it to injectEventBus.
   */
  private final Provider<EventBus2> preferences;

  private final Provider<Session> session;

  /**
   * Passed to injectStorage.
   */
  private final Provider<ScopeUtils> scopeUtilsProvider;

  /**
   * Also an EventBus2 provider; it goes to injectFragmentEventBus, so swapping it with preferences
   * in create would swap the two buses without any type error.
   */
  private final Provider<EventBus2> cache;

  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private ManageNotificationsFragmentInjector(Provider<Application> application, Provider<EventBus2> preferences, Provider<Session> session, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> cache, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These asserts run only when assertions are enabled.
    assert application != null;
    this.application = application;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;
    assert cache != null;
    this.cache = cache;
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ManageNotificationsFragment instance) {
    // A null fragment fails here, before any member is set, so it is never left partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectApplication(instance, application);
    BaseFragmentMembersInjector.injectEventBus(instance, preferences);
    BaseFragmentMembersInjector.injectSession(instance, session);
    BaseFragmentMembersInjector.injectStorage(instance, scopeUtilsProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, cache);
    BaseFragmentMembersInjector.injectBindingFactory(instance, dataBindingHelper2Provider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
  }

  public static MembersInjector<ManageNotificationsFragment> create(Provider<Application> application, Provider<EventBus2> preferences, Provider<Session> session, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> cache, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ManageNotificationsFragmentInjector(application, preferences, session, scopeUtilsProvider, cache, dataBindingHelper2Provider, analyticsTrackerProvider);
  }
}
