package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

/**
 * Factory that constructs instances of {@code NotificationRowLayout} and injects their members.
 */
public final class NotificationRowLayoutProvider implements dagger.internal.Factory {

  /**
   * Always true, so the null check in the constructor never runs.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final dagger.MembersInjector<NotificationRowLayout> rowLayoutInjector;

  private NotificationRowLayoutProvider(dagger.MembersInjector<NotificationRowLayout> rowLayoutInjector) {
    if (!ASSERTIONS_OFF && rowLayoutInjector == null) {
      throw new AssertionError();
    }
    this.rowLayoutInjector = rowLayoutInjector;
  }

  @Override
  public final Object get() {
    // The instance is created with its no-argument constructor and then run through the injector,
    // so its application field is set before it is returned.
    return MembersInjectors.injectMembers(rowLayoutInjector, new NotificationRowLayout());
  }

  /**
   * Returns a factory that constructs instances of {@code NotificationRowLayout} and injects
   * their members.
   */
  public static dagger.internal.Factory<NotificationRowLayout> create(
      dagger.MembersInjector<NotificationRowLayout> rowLayoutInjector) {
    return new NotificationRowLayoutProvider(rowLayoutInjector);
  }
}
