/*
 * Injects GlobalPreferences into a ReminderItem's settings field after the item is built.
 */
package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

public final class ReminderItemMembersInjector implements dagger.MembersInjector<ReminderItem> {
  private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;

  @Override
  public void injectMembers(ReminderItem targetObject) {
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider right away instead of wrapping it in a lazy, so each item gets whatever
    // instance the provider returns at injection time.
    targetObject.settings = globalPreferencesProvider.get();
  }

  private ReminderItemMembersInjector(javax.inject.Provider<GlobalPreferences> globalPreferencesProvider)  {
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
  }

  public static dagger.MembersInjector<ReminderItem> create(javax.inject.Provider<GlobalPreferences> globalPreferencesProvider)  {
    return new ReminderItemMembersInjector(globalPreferencesProvider);
  }
}
