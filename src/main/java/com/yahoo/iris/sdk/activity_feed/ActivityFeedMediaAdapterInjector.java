/*
 * Injects an ActivityFeedMediaAdapter by setting its dataStore field from a DataBindingHelper2
 * provider.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers takes Object and casts it.
 */
public final class ActivityFeedMediaAdapterInjector implements MembersInjector {

  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  @Override
  public final void injectMembers(Object o) {
    // Any type other than ActivityFeedMediaAdapter fails the cast.
    ActivityFeedMediaAdapter instance = (ActivityFeedMediaAdapter) o;
    // A null reference passes the cast above, so this check still catches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new helper is fetched from the provider on every injection, not wrapped in a lazy.
    instance.dataStore = dataBindingHelper2Provider.get();
  }

  private ActivityFeedMediaAdapterInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    // The assert only runs when assertions are enabled.
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  /**
   * Returns the raw injector typed as MembersInjector<ActivityFeedMediaAdapter>, an unchecked
   * conversion.
   */
  public static MembersInjector<ActivityFeedMediaAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    return new ActivityFeedMediaAdapterInjector(dataBindingHelper2Provider);
  }
}
