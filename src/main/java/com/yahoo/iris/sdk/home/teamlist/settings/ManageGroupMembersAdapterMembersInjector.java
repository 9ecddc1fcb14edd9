/*
 * Dagger members injector for the adapter: it sets the adapter's helper field to a lazy handle
 * over the DataBindingHelper2 provider. Each adapter therefore fetches its helper on the first
 * get() and reuses it afterwards.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManageGroupMembersAdapterMembersInjector implements MembersInjector<ManageGroupMembersAdapter> {
  private final Provider<DataBindingHelper2> helperProvider;

  @Override
  public final void injectMembers(ManageGroupMembersAdapter instance) {
    // A null adapter fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = dagger.internal.DoubleCheck.lazy(helperProvider);
  }

  private ManageGroupMembersAdapterMembersInjector(
      Provider<DataBindingHelper2> helperProvider) {
    // This check runs only when assertions are enabled.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ManageGroupMembersAdapter> create(
      Provider<DataBindingHelper2> helperProvider) {
    return new ManageGroupMembersAdapterMembersInjector(helperProvider);
  }
}
