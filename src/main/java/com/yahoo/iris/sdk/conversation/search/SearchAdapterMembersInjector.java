package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two Lazy fields of SearchAdapter. Nothing is resolved until the adapter calls get().
 */
public final class SearchAdapterMembersInjector implements MembersInjector<SearchAdapter> {
  private final Provider<DataBindingHelper2> adapterProvider;

  private final Provider<EventBus2> viewTypeProvider;

  @Override
  public final void injectMembers(SearchAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Lazy wrapping means the provider is not asked for an instance until the adapter first calls
    // get().
    instance.adapterFactory = dagger.internal.DoubleCheck.lazy(adapterProvider);
    instance.viewTypeFactory = dagger.internal.DoubleCheck.lazy(viewTypeProvider);
  }

  private SearchAdapterMembersInjector(
      Provider<DataBindingHelper2> adapterProvider, Provider<EventBus2> viewTypeProvider) {
    // The asserts only run when assertions are enabled, so a null provider can otherwise pass
    // through and fail later in get().
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert viewTypeProvider != null;
    this.viewTypeProvider = viewTypeProvider;
  }

  public static MembersInjector<SearchAdapter> create(
      Provider<DataBindingHelper2> adapterProvider, Provider<EventBus2> viewTypeProvider) {
    return new SearchAdapterMembersInjector(adapterProvider, viewTypeProvider);
  }
}
