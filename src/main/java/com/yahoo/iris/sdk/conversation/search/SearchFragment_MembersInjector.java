/*
 * Dagger members injector for SearchFragment. It keeps one provider per dependency, passes the
 * seven that the base fragment declares to BaseFragmentMembersInjector, and assigns the fragment's
 * two own fields, uiUtilsProvider and searchStoreProvider, as lazies. The constructor is private,
 * so instances come only from create, and one injector can inject any number of fragments from the
 * same providers.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Application> applicationProvider;

  private final Provider<EventBus2> eventBusProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ScopeUtils> storageProvider;

  /**
   * A second EventBus2 provider, separate from eventBusProvider and injected through
   * injectFragmentEventBus.
   */
  private final Provider<EventBus2> fragmentEventBusProvider;

  private final Provider<DataBindingHelper2> bindingFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ToastUtils> uiUtilsProvider;

  private final Provider<SearchRowBuilder> searchStoreProvider;

  private SearchFragment_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> storageProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<SearchRowBuilder> searchStoreProvider) {  
    // assert only runs when assertions are enabled; otherwise a null provider is stored without
    // any check.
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
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;  
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null instance throws before any provider is used or any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The seven base fragment dependencies go through BaseFragmentMembersInjector before the
    // fragment's own fields are set.
    BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
    BaseFragmentMembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
    BaseFragmentMembersInjector.injectStorage(instance, storageProvider);
    BaseFragmentMembersInjector.injectFragmentEventBus(instance, fragmentEventBusProvider);
    BaseFragmentMembersInjector.injectBindingFactory(instance, bindingFactoryProvider);
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
    // DoubleCheck.lazy wraps the provider so nothing is created at injection time; the first get()
    // resolves the value, and later calls return that same instance.
    instance.uiUtilsProvider = DoubleCheck.lazy(uiUtilsProvider);
    instance.searchStoreProvider = DoubleCheck.lazy(searchStoreProvider);
  }

  /**
   * Arguments must follow the constructor's order. eventBusProvider and fragmentEventBusProvider
   * share a type, so swapping them still compiles.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<Application> applicationProvider,
      Provider<EventBus2> eventBusProvider,
      Provider<Session> sessionProvider,
      Provider<ScopeUtils> storageProvider,
      Provider<EventBus2> fragmentEventBusProvider,
      Provider<DataBindingHelper2> bindingFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ToastUtils> uiUtilsProvider,
      Provider<SearchRowBuilder> searchStoreProvider) {  
    return new SearchFragment_MembersInjector(
        applicationProvider,
        eventBusProvider,
        sessionProvider,
        storageProvider,
        fragmentEventBusProvider,
        bindingFactoryProvider,
        analyticsProvider,
        uiUtilsProvider,
        searchStoreProvider);
  }
}
