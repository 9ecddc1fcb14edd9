package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Items need settings, because dismiss reads next.settings for the interval multiplier when it
 * reschedules.
 */
public final class ReminderItemMembersInjector implements dagger.MembersInjector<ReminderItem> {
  private final javax.inject.Provider<GlobalPreferences> settingsProvider;

  @Override
  public void injectMembers(ReminderItem targetObject) {
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.settings = settingsProvider.get();
  }

  private ReminderItemMembersInjector(javax.inject.Provider<GlobalPreferences> settingsProvider)  {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static dagger.MembersInjector<ReminderItem> create(javax.inject.Provider<GlobalPreferences> settingsProvider)  {
    return new ReminderItemMembersInjector(settingsProvider);
  }
}
