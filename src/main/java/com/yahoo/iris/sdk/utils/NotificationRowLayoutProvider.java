package com.yahoo.iris.sdk.utils;

import a.a.d_2;

/**
 * Factory that constructs instances of {@code NotificationRowLayout} and injects their members.
 */
public final class NotificationRowLayoutProvider implements a.a.c_2 {

  /**
   * Always true, so the null check in the constructor never runs.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final a.b_2<NotificationRowLayout> rowLayoutInjector;

  private NotificationRowLayoutProvider(a.b_2<NotificationRowLayout> rowLayoutInjector) {
    if (!ASSERTIONS_OFF && rowLayoutInjector == null) {
      throw new AssertionError();
    }
    this.rowLayoutInjector = rowLayoutInjector;
  }

  @Override
  public final Object a() {
    // The instance is created with its no-argument constructor and then run through the injector,
    // so its application field is set before it is returned.
    return (NotificationRowLayout) d_2.a(rowLayoutInjector, new NotificationRowLayout());
  }

  /**
   * Returns a factory that constructs instances of {@code NotificationRowLayout} and injects
   * their members.
   */
  public static a.a.c_2<NotificationRowLayout> create(
      a.b_2<NotificationRowLayout> rowLayoutInjector) {
    return new NotificationRowLayoutProvider(rowLayoutInjector);
  }
}
