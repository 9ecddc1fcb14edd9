/*
 * Assigns the dependencies of LoginErrorFragment: seven base-fragment fields through
 * BaseFragmentMembersInjector, then two Lazy fields of the fragment itself. The base part matches
 * the CreateJoinGroupFragment injector. The fragment's own fields draw on a provider of the
 * EventBus type, not EventBus2, and on a ToastUtils provider.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginErrorFragment_MembersInjector implements MembersInjector<LoginErrorFragment> {
  private final Provider<Application> applicationProvider;

  private final Provider<EventBus2> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> featureSetProvider;

  private final Provider<EventBus2> contextProvider2;

  private final Provider<DataBindingHelper2> busProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Provider of EventBus rather than EventBus2; its Lazy wrapper is what RetryLoginClickListener
   * posts RetryLoginEvent on.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private LoginErrorFragment_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> contextProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> featureSetProvider,
      Provider<EventBus2> contextProvider2,
      Provider<DataBindingHelper2> busProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ToastUtils> toastUtilsProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert featureSetProvider != null;
    this.featureSetProvider = featureSetProvider;
    assert contextProvider2 != null;
    this.contextProvider2 = contextProvider2;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public void injectMembers(LoginErrorFragment instance) {
    // Rejects a null fragment before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectEventBus(instance, contextProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectStorage(instance, featureSetProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectFragmentEventBus(instance, contextProvider2);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectBindingFactory(instance, busProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectAnalytics(instance, trackerProvider);
    // Lazy wrappers build each object on its first get() and reuse it after that.
    instance.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
    // The ToastUtils provider lands in the field named viewUtilsProvider.
    instance.viewUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
  }

  /**
   * Static factory and the only way to get an instance, since the constructor is private.
   */
  public static MembersInjector<LoginErrorFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> contextProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> featureSetProvider,
      Provider<EventBus2> contextProvider2,
      Provider<DataBindingHelper2> busProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ToastUtils> toastUtilsProvider) {  
    return new LoginErrorFragment_MembersInjector(applicationProvider, contextProvider, sessionProvider, featureSetProvider, contextProvider2, busProvider, trackerProvider, eventBusProvider, toastUtilsProvider);
  }
}
