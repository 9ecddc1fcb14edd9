/*
 * Implements Dagger's MembersInjector for the fragment. create passes ten providers to the private
 * constructor, which stores them. injectMembers fills the fragment's inherited fields through
 * BaseFragmentMembersInjector and then sets the fragment's own four Lazy fields. posterProvider is
 * used twice: for the base event bus and for the fragment's eventPosterProvider.
 */
package com.yahoo.iris.sdk.new_channel;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fragment's base and own fields from providers. Base fields go through
 * BaseFragmentMembersInjector, and the fragment's own fields are wrapped as Lazy so each is
 * resolved only on first get().
 */
public final class AddMembersToPrivateChannelFragment_MembersInjector implements MembersInjector<AddMembersToPrivateChannelFragment> {
  private final Provider<Application> applicationProvider;
  private final Provider<EventBus2> posterProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ScopeUtils> scopeUtilsProvider;
  /**
   * busProvider is a separate EventBus2 provider from posterProvider; it feeds only the base
   * fragment event bus field.
   */
  private final Provider<EventBus2> busProvider;
  private final Provider<DataBindingHelper2> bindingHelperProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<ToastUtils> viewUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ContactEventListener> contactStoreProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private AddMembersToPrivateChannelFragment_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> posterProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DataBindingHelper2> bindingHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ToastUtils> viewUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContactEventListener> contactStoreProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when it is used.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert posterProvider != null;
    this.posterProvider = posterProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert scopeUtilsProvider != null;
    this.scopeUtilsProvider = scopeUtilsProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;  
    assert bindingHelperProvider != null;
    this.bindingHelperProvider = bindingHelperProvider;  
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;  
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert contactStoreProvider != null;
    this.contactStoreProvider = contactStoreProvider;
  }

  @Override
  public void injectMembers(AddMembersToPrivateChannelFragment instance) {
    // A null target fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are injected before the fragment's own; none of these calls read the
    // fragment's fields, so the order matters only for consistency.
    BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(instance, posterProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, scopeUtilsProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, busProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, bindingHelperProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
    // DoubleCheck.lazy calls the provider on the first get() and returns that value afterwards.
    // New wrappers are made on each injectMembers call, so each fragment instance memoizes its own
    // values.
    instance.viewUtilsProvider = dagger.internal.DoubleCheck.lazy(viewUtilsProvider);
    instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    // The same posterProvider backs both the base event bus and this field; whether both receive
    // one object depends on how that provider is scoped.
    instance.eventPosterProvider = dagger.internal.DoubleCheck.lazy(posterProvider);
    instance.contactStoreProvider = dagger.internal.DoubleCheck.lazy(contactStoreProvider);
  }

  /**
   * The arguments are forwarded in the constructor's exact order; two of them are EventBus2
   * providers, so swapping them would still compile.
   */
  public static MembersInjector<AddMembersToPrivateChannelFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> posterProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> scopeUtilsProvider,
      Provider<EventBus2> busProvider,
      Provider<DataBindingHelper2> bindingHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ToastUtils> viewUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContactEventListener> contactStoreProvider) {  
    return new AddMembersToPrivateChannelFragment_MembersInjector(
        applicationProvider, posterProvider, sessionProvider, scopeUtilsProvider, busProvider, bindingHelperProvider, analyticsTrackerProvider, viewUtilsProvider, eventBusProvider, contactStoreProvider);
  }
}
