/*
 * Dagger members injector that fills ContactsAdapter.contactsProvider from a Provider. It wraps
 * the Provider in DoubleCheck.lazy, so the DataBindingHelper2 is fetched on the first get() and
 * that same instance is returned afterwards.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContactsAdapterMembersInjector implements MembersInjector<ContactsAdapter> {
  private final Provider<DataBindingHelper2> contactsProvider;

  @Override
  public void injectMembers(ContactsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsProvider = DoubleCheck.lazy(contactsProvider);
  }

  private ContactsAdapterMembersInjector(Provider<DataBindingHelper2> contactsProvider) {
    // This is checked only when assertions are enabled; create is the only way to build this
    // injector.
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;
  }

  public static MembersInjector<ContactsAdapter> create(Provider<DataBindingHelper2> contactsProvider) {
    return new ContactsAdapterMembersInjector(contactsProvider);
  }
}
