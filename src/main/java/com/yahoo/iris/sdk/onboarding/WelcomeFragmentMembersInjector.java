/*
 * Fills a WelcomeFragment from seven stored providers. injectMembers checks for null, runs the
 * seven BaseFragmentMembersInjector helpers, then wraps the analytics provider for resultProvider.
 * GetStartedClickListener reads that field later, in its onClick.
 */
package com.yahoo.iris.sdk.onboarding;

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
 * Member injector for WelcomeFragment. It sets the members the fragment inherits through
 * BaseFragmentMembersInjector, then its own resultProvider field.
 */
public final class WelcomeFragmentMembersInjector implements MembersInjector<WelcomeFragment> {
  /**
   * Each field holds a Provider, and the constructor calls get on none of them.
   */
  private final Provider<Application> application;
  private final Provider<EventBus2> appBus;
  private final Provider<Session> session;
  private final Provider<ScopeUtils> scopeUtils;
  private final Provider<EventBus2> secondaryBus;
  private final Provider<DataBindingHelper2> bindingHelper;
  /**
   * Used twice: by injectAnalytics and as the source of the lazy resultProvider.
   */
  private final Provider<AnalyticsTracker> analytics;

  @Override
  public final void injectMembers(WelcomeFragment instance) {
    // A null fragment throws before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.<WelcomeFragment>injectApplication(instance, application);
    BaseFragmentMembersInjector.<WelcomeFragment>injectEventBus(instance, appBus);
    BaseFragmentMembersInjector.<WelcomeFragment>injectSession(instance, session);
    BaseFragmentMembersInjector.<WelcomeFragment>injectStorage(instance, scopeUtils);
    BaseFragmentMembersInjector.<WelcomeFragment>injectFragmentEventBus(instance, secondaryBus);
    BaseFragmentMembersInjector.<WelcomeFragment>injectBindingFactory(instance, bindingHelper);
    BaseFragmentMembersInjector.<WelcomeFragment>injectAnalytics(instance, analytics);
    // DoubleCheck.lazy defers get() until the first resultProvider.get(), as in
    // GetStartedClickListener.onClick, and returns the cached object on later calls.
    instance.resultProvider = dagger.internal.DoubleCheck.lazy(analytics);
  }

  /**
   * Private, so instances come only from create. The asserts run only when Java assertions are
   * enabled.
   */
  private WelcomeFragmentMembersInjector(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> secondaryBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics) {  
    assert application != null;
    this.application = application;
    assert appBus != null;
    this.appBus = appBus;
    assert session != null;
    this.session = session;
    assert scopeUtils != null;
    this.scopeUtils = scopeUtils;
    assert secondaryBus != null;
    this.secondaryBus = secondaryBus;
    assert bindingHelper != null;
    this.bindingHelper = bindingHelper;
    assert analytics != null;
    this.analytics = analytics;
  }

  /**
   * appBus and secondaryBus share the type Provider<EventBus2>. Swapping them compiles but
   * exchanges which bus reaches injectEventBus and which reaches injectFragmentEventBus.
   */
  public static MembersInjector<WelcomeFragment> create(Provider<Application> application, Provider<EventBus2> appBus, Provider<Session> session, Provider<ScopeUtils> scopeUtils, Provider<EventBus2> secondaryBus, Provider<DataBindingHelper2> bindingHelper, Provider<AnalyticsTracker> analytics) {  
      return new WelcomeFragmentMembersInjector(application, appBus, session, scopeUtils, secondaryBus, bindingHelper, analytics);
  }
}
