package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Each get() call creates a new ReminderQueue; whether one queue is shared depends on how this
 * factory is wrapped.
 */
public final class ReminderQueueFactory implements dagger.internal.Factory<ReminderQueue> {
  private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;

  private ReminderQueueFactory(javax.inject.Provider<GlobalPreferences> globalPreferencesProvider)  {
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
  }

  @Override
  public ReminderQueue get() {
    return new ReminderQueue(globalPreferencesProvider.get());
  }

  public static dagger.internal.Factory<ReminderQueue> create(javax.inject.Provider<GlobalPreferences> globalPreferencesProvider)  {
    return new ReminderQueueFactory(globalPreferencesProvider);
  }
}
