/*
 * Dagger members injector that sets the application field of a NotificationRowLayout from the
 * provider. NotificationRowLayoutProvider applies it to each instance it constructs, and the row
 * size methods read that field.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

/**
 * Injects the members of {@code NotificationRowLayout} instances.
 */
public final class NotificationRowLayoutMembersInjector implements dagger.MembersInjector {

  /**
   * This flag is always true, so the constructor's null check is skipped.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.inject.Provider<Application> applicationProvider;

  @Override
  public final void injectMembers(Object object) {
    NotificationRowLayout instance = (NotificationRowLayout) object;
    // The cast lets null through, so null is rejected here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injection.
    instance.application = applicationProvider.get();
  }

  private NotificationRowLayoutMembersInjector(javax.inject.Provider<Application> applicationProvider) {
    if (!ASSERTIONS_OFF && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  /**
   * Creates a new {@code NotificationRowLayoutMembersInjector}.
   */
  public static dagger.MembersInjector<NotificationRowLayout> create(
      javax.inject.Provider<Application> applicationProvider) {
    return new NotificationRowLayoutMembersInjector(applicationProvider);
  }
}
