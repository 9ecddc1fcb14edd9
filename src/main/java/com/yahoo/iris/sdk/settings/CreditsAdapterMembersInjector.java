package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the credits adapter's row binding helper from the given provider.
 */
public final class CreditsAdapterMembersInjector implements MembersInjector<CreditsFragment.CreditsAdapter> {
  private final Provider<DataBindingHelper2> rowProvider;

  private CreditsAdapterMembersInjector(Provider<DataBindingHelper2> rowProvider) {
    assert rowProvider != null;
    this.rowProvider = rowProvider;
  }

  @Override
  public void injectMembers(CreditsFragment.CreditsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter gets a Lazy, so the binding helper is obtained only on the first get(), and the
    // same instance is returned every time after that.
    instance.rowProvider = dagger.internal.DoubleCheck.lazy(rowProvider);
  }

  public static MembersInjector<CreditsFragment.CreditsAdapter> create(Provider<DataBindingHelper2> rowProvider) {
    return new CreditsAdapterMembersInjector(rowProvider);
  }
}
