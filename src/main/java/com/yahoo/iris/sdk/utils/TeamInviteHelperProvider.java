package com.yahoo.iris.sdk.utils;

import a.a.d_2;

public final class TeamInviteHelperProvider implements a.a.c_2 {
  private static final boolean assertionsOff;
  
  static {
    // Always true, so the null check on the injector never runs.
    assertionsOff = true;
  }
  
  private final a.b_2<TeamInviteHelper> membersInjector;
  
  @Override
  public final Object a() {
    // Each call builds a new TeamInviteHelper and fills its fields through the injector before
    // handing it out.
    return (TeamInviteHelper) d_2.a(this.membersInjector, new TeamInviteHelper());
  }
  
  private TeamInviteHelperProvider(a.b_2<TeamInviteHelper> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  public static a.a.c_2<TeamInviteHelper> create(a.b_2<TeamInviteHelper> membersInjector) {
    return new TeamInviteHelperProvider(membersInjector);
  }
}
