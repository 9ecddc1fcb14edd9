/*
 * Dagger members injector for TeamDataHelper. It sets photoLoaderProvider to a DoubleCheck.lazy
 * wrapper, so PhotoLoader is created on first get and reused by that helper. It sets application
 * eagerly from its provider. TeamDataHelperProvider applies this injector to each new helper it
 * constructs.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

/**
 * Injects the members of {@code TeamDataHelper} instances.
 */
public final class TeamDataHelperMembersInjector implements dagger.MembersInjector {

  /**
   * Always true, so the constructor's null checks on both providers are skipped.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;
  private final javax.inject.Provider<Application> applicationProvider3;

  @Override
  @SuppressWarnings("unchecked")
  public final void injectMembers(Object object) {
    TeamDataHelper instance = (TeamDataHelper) object;
    // Casting null succeeds, so a null target is rejected here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected helper gets its own lazy wrapper, so the PhotoLoader instance is cached per
    // helper, not shared through this injector.
    instance.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
    // Unlike the photo loader, the application is fetched at injection time.
    instance.application = applicationProvider3.get();
  }

  private TeamDataHelperMembersInjector(
      javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<Application> applicationProvider3) {
    if (!ASSERTIONS_OFF && photoLoaderProvider == null) {
      throw new AssertionError();
    }
    this.photoLoaderProvider = photoLoaderProvider;
    if (!ASSERTIONS_OFF && applicationProvider3 == null) {
      throw new AssertionError();
    }
    this.applicationProvider3 = applicationProvider3;
  }

  /**
   * Creates a new {@code TeamDataHelperMembersInjector}.
   */
  public static dagger.MembersInjector<TeamDataHelper> create(
      javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<Application> applicationProvider3) {
    return new TeamDataHelperMembersInjector(photoLoaderProvider, applicationProvider3);
  }
}
