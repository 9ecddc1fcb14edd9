package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Each a() call creates a new ReminderQueue; whether one queue is shared depends on how this
 * factory is wrapped.
 */
public final class ReminderQueueFactory implements a.a.c_2<ReminderQueue> {
  private final javax.a.a_2<GlobalPreferences> settingsProvider;

  private ReminderQueueFactory(javax.a.a_2<GlobalPreferences> settingsProvider)  {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReminderQueue a() {
    return new ReminderQueue(settingsProvider.a());
  }

  public static a.a.c_2<ReminderQueue> create(javax.a.a_2<GlobalPreferences> settingsProvider)  {
    return new ReminderQueueFactory(settingsProvider);
  }
}
