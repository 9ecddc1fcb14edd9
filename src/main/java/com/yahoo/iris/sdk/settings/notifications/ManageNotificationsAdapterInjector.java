/*
 * Sets ManageNotificationsAdapter's data binding helper to a lazy wrapper around the provider, so
 * the helper is first obtained when onCreateViewHolder calls get. The static create method builds
 * the injector, and injectMembers rejects a null adapter before writing the field.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ManageNotificationsAdapterInjector implements MembersInjector<ManageNotificationsAdapter> {
  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  private ManageNotificationsAdapterInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    // This check runs only when assertions are enabled.
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  @Override
  public void injectMembers(ManageNotificationsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
  }

  public static MembersInjector<ManageNotificationsAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
    return new ManageNotificationsAdapterInjector(dataBindingHelper2Provider);
  }
}
