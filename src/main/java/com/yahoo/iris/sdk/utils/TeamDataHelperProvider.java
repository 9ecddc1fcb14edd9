package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

/**
 * Factory that constructs instances of {@code TeamDataHelper} and injects their members.
 */
public final class TeamDataHelperProvider implements dagger.internal.Factory {

  /**
   * Always true, so the null check is dead.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final dagger.MembersInjector<TeamDataHelper> helperProvider;

  private TeamDataHelperProvider(dagger.MembersInjector<TeamDataHelper> helperProvider) {
    if (!ASSERTIONS_OFF && helperProvider == null) {
      throw new AssertionError();
    }
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object get() {
    // The helper is created empty and then injected, so the photo loader and the application are
    // set before it is returned.
    return MembersInjectors.injectMembers(helperProvider, new TeamDataHelper());
  }

  /**
   * Returns a factory that constructs instances of {@code TeamDataHelper} and injects their
   * members.
   */
  public static dagger.internal.Factory<TeamDataHelper> create(dagger.MembersInjector<TeamDataHelper> helperProvider) {
    return new TeamDataHelperProvider(helperProvider);
  }
}
