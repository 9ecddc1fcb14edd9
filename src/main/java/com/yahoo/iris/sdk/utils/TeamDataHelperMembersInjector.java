package com.yahoo.iris.sdk.utils;

import android.app.Application;

/**
 * Injects the members of {@code TeamDataHelper} instances.
 */
public final class TeamDataHelperMembersInjector implements a.b_2 {

  /**
   * Always true, which disables the constructor assertions.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.a.a_2<PhotoLoader> teamDataProvider;
  private final javax.a.a_2<Application> applicationProvider3;

  @Override
  @SuppressWarnings("unchecked")
  public final void a(Object object) {
    TeamDataHelper instance = (TeamDataHelper) object;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The photo loader is wrapped lazily, so it is created only when first used.
    instance.teamDataProvider = a.a.b_2.b(teamDataProvider);
    // The application is resolved right away, at injection time.
    instance.application = applicationProvider3.a();
  }

  private TeamDataHelperMembersInjector(
      javax.a.a_2<PhotoLoader> teamDataProvider, javax.a.a_2<Application> applicationProvider3) {
    if (!ASSERTIONS_OFF && teamDataProvider == null) {
      throw new AssertionError();
    }
    this.teamDataProvider = teamDataProvider;
    if (!ASSERTIONS_OFF && applicationProvider3 == null) {
      throw new AssertionError();
    }
    this.applicationProvider3 = applicationProvider3;
  }

  /**
   * Creates a new {@code TeamDataHelperMembersInjector}.
   */
  public static a.b_2<TeamDataHelper> create(
      javax.a.a_2<PhotoLoader> teamDataProvider, javax.a.a_2<Application> applicationProvider3) {
    return new TeamDataHelperMembersInjector(teamDataProvider, applicationProvider3);
  }
}
