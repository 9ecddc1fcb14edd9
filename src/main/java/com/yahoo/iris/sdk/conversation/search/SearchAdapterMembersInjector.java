/*
 * Dagger members injector that fills SearchAdapter's two Lazy fields from the providers given to
 * create. Each injectMembers call wraps the providers in new double-checked Lazy instances. One
 * adapter therefore resolves each dependency at most once, on its first get, while separate
 * adapters get separate wrappers.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAdapterMembersInjector implements MembersInjector<SearchAdapter> {
  private final Provider<DataBindingHelper2> dataBindingHelperProvider;

  private final Provider<EventBus2> eventBusProvider;

  @Override
  public final void injectMembers(SearchAdapter instance) {
    // Rejects null explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataBindingHelper = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
  }

  private SearchAdapterMembersInjector(
      Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<EventBus2> eventBusProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails when its Lazy is first read.
    assert dataBindingHelperProvider != null;
    this.dataBindingHelperProvider = dataBindingHelperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SearchAdapter> create(
      Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<EventBus2> eventBusProvider) {
    return new SearchAdapterMembersInjector(dataBindingHelperProvider, eventBusProvider);
  }
}
