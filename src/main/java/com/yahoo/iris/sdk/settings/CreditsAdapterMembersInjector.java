/*
 * Dagger member injector for CreditsFragment.CreditsAdapter: create stores the DataBindingHelper2
 * provider. injectMembers sets the adapter's dataBindingHelperProvider field to a lazy wrapper
 * that asks that provider once, on its first get, and then reuses the result.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the credits adapter's row binding helper from the given provider.
 */
public final class CreditsAdapterMembersInjector implements MembersInjector<CreditsFragment.CreditsAdapter> {
  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  private CreditsAdapterMembersInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    // Checked only when Java assertions are enabled.
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  @Override
  public void injectMembers(CreditsFragment.CreditsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataBindingHelperProvider = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
  }

  public static MembersInjector<CreditsFragment.CreditsAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    return new CreditsAdapterMembersInjector(dataBindingHelper2Provider);
  }
}
