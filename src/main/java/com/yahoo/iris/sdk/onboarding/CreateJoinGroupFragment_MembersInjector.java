/*
 * Assigns the dependencies of CreateJoinGroupFragment from the nine providers the create factory
 * receives. Several providers feed two targets: eventBusProvider fills both the base event bus and
 * eventBus18, featureSetProvider both the base storage and featureSet, and trackerProvider both
 * the base analytics and tracker. Each of the fragment's own fields gets a DoubleCheck.lazy
 * wrapper, so its object is built on first use rather than during injection.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base-class fields through BaseFragmentMembersInjector, then this fragment's own Lazy
 * fields.
 */
public final class CreateJoinGroupFragment_MembersInjector implements MembersInjector<CreateJoinGroupFragment> {
  private final Provider<Application> contextProvider;

  private final Provider<EventBus2> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> featureSetProvider;

  /**
   * A second EventBus2 provider, used only for the base fragment event bus.
   */
  private final Provider<EventBus2> contextProvider2;

  private final Provider<DataBindingHelper2> busProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<ToastUtils> errorTrackerProvider;

  private final Provider<TeamInviteHelper> prefillLoaderProvider;

  private CreateJoinGroupFragment_MembersInjector(
      Provider<Application> contextProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> featureSetProvider,
      Provider<EventBus2> contextProvider2,
      Provider<DataBindingHelper2> busProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ToastUtils> errorTrackerProvider,
      Provider<TeamInviteHelper> prefillLoaderProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and throws on its first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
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
    assert errorTrackerProvider != null;
    this.errorTrackerProvider = errorTrackerProvider;
    assert prefillLoaderProvider != null;
    this.prefillLoaderProvider = prefillLoaderProvider;
  }

  @Override
  public void injectMembers(CreateJoinGroupFragment instance) {
    // A null fragment throws before any field is touched, so injection never half-completes on
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectApplication(instance, contextProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectEventBus(instance, eventBusProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectStorage(instance, featureSetProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectFragmentEventBus(instance, contextProvider2);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectBindingFactory(instance, busProvider);
    com.yahoo.iris.sdk.BaseFragmentMembersInjector.injectAnalytics(instance, trackerProvider);
    // Each DoubleCheck.lazy call makes a new Lazy that calls its provider once, on its first
    // get(), and caches the result.
    instance.eventBus18 = DoubleCheck.lazy(eventBusProvider);
    instance.errorTracker = DoubleCheck.lazy(errorTrackerProvider);
    instance.tracker = DoubleCheck.lazy(trackerProvider);
    instance.prefillLoader = DoubleCheck.lazy(prefillLoaderProvider);
    instance.featureSet = DoubleCheck.lazy(featureSetProvider);
  }

  /**
   * The only way to obtain an instance, since the constructor is private; the arguments pass
   * through in the same order.
   */
  public static MembersInjector<CreateJoinGroupFragment> create(
      Provider<Application> contextProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> featureSetProvider,
      Provider<EventBus2> contextProvider2,
      Provider<DataBindingHelper2> busProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ToastUtils> errorTrackerProvider,
      Provider<TeamInviteHelper> prefillLoaderProvider) {  
    return new CreateJoinGroupFragment_MembersInjector(contextProvider, eventBusProvider, sessionProvider, featureSetProvider, contextProvider2, busProvider, trackerProvider, errorTrackerProvider, prefillLoaderProvider);
  }
}
