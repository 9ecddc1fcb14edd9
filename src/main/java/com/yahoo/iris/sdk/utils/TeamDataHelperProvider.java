package com.yahoo.iris.sdk.utils;

import a.a.d_2;

/**
 * Factory that constructs instances of {@code TeamDataHelper} and injects their members.
 */
public final class TeamDataHelperProvider implements a.a.c_2 {

  /**
   * Always true, so the null check is dead.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final a.b_2<TeamDataHelper> helperProvider;

  private TeamDataHelperProvider(a.b_2<TeamDataHelper> helperProvider) {
    if (!ASSERTIONS_OFF && helperProvider == null) {
      throw new AssertionError();
    }
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object a() {
    // The helper is created empty and then injected, so the photo loader and the application are
    // set before it is returned.
    return (TeamDataHelper) d_2.a(helperProvider, new TeamDataHelper());
  }

  /**
   * Returns a factory that constructs instances of {@code TeamDataHelper} and injects their
   * members.
   */
  public static a.a.c_2<TeamDataHelper> create(a.b_2<TeamDataHelper> helperProvider) {
    return new TeamDataHelperProvider(helperProvider);
  }
}
