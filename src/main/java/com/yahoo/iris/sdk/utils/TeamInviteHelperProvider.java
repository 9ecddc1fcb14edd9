/*
 * Dagger factory for TeamInviteHelper. On each get() it constructs a new helper and runs the
 * members injector on it before returning, so the helper's Lazy fields are already set when
 * callers receive it.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

public final class TeamInviteHelperProvider implements dagger.internal.Factory {
  private static final boolean assertionsOff;
  
  static {
    assertionsOff = true;
  }
  
  private final dagger.MembersInjector<TeamInviteHelper> membersInjector;
  
  @Override
  public final Object get() {
    // Injection happens before the helper is returned; callers never see a helper with unset Lazy
    // fields.
    return MembersInjectors.injectMembers(this.membersInjector, new TeamInviteHelper());
  }
  
  private TeamInviteHelperProvider(dagger.MembersInjector<TeamInviteHelper> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }
  
  /**
   * The only way to get the factory; it needs the injector built by
   * TeamInviteHelperMembersInjector.create.
   */
  public static dagger.internal.Factory<TeamInviteHelper> create(dagger.MembersInjector<TeamInviteHelper> membersInjector) {
    return new TeamInviteHelperProvider(membersInjector);
  }
}
