package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Items need settings, because dismiss reads next.settings for the interval multiplier when it
 * reschedules.
 */
public final class ReminderItemMembersInjector implements a.b_2<ReminderItem> {
  private final javax.a.a_2<GlobalPreferences> settingsProvider;

  @Override
  public void a(ReminderItem targetObject) {
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.settings = settingsProvider.a();
  }

  private ReminderItemMembersInjector(javax.a.a_2<GlobalPreferences> settingsProvider)  {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static a.b_2<ReminderItem> create(javax.a.a_2<GlobalPreferences> settingsProvider)  {
    return new ReminderItemMembersInjector(settingsProvider);
  }
}
