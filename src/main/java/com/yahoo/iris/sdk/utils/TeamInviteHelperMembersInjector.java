/*
 * Dagger members injector for TeamInviteHelper. It holds one javax.inject.Provider for each
 * dependency. For each helper it injects, it wraps those providers in DoubleCheck.lazy and stores
 * them in the helper's package-visible fields. Each dependency is therefore looked up only when
 * the helper first calls get() on that field, and after that the same value is reused for that
 * helper. TeamInviteHelperProvider calls it right after constructing a helper.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.config.ConfigManager;

public final class TeamInviteHelperMembersInjector implements dagger.MembersInjector {
  /**
   * The constructor's null checks only throw when this is false; the static block sets it true.
   */
  private static final boolean assertionsOff;
  
  static {
    assertionsOff = true;
  }
  
  private final javax.inject.Provider<Application> applicationProvider;
  
  private final javax.inject.Provider<ConfigManager> configProvider;
  
  private final javax.inject.Provider<Session> sessionProvider;
  
  private final javax.inject.Provider<CommonActions> commonActionsProvider;
  
  @Override
  public final void injectMembers(Object instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      TeamInviteHelper helper = (TeamInviteHelper)instance;
      // Each helper gets its own lazy wrappers, so the at-most-once lookup applies per helper, not
      // across helpers.
      helper.applicationProvider = dagger.internal.DoubleCheck.lazy(this.applicationProvider);
      helper.configProvider = dagger.internal.DoubleCheck.lazy(this.configProvider);
      helper.sessionProvider = dagger.internal.DoubleCheck.lazy(this.sessionProvider);
      helper.commonActionsProvider = dagger.internal.DoubleCheck.lazy(this.commonActionsProvider);
      return;
    }
  }
  
  private TeamInviteHelperMembersInjector(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ConfigManager> configProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<CommonActions> commonActionsProvider) {
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!assertionsOff && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!assertionsOff && commonActionsProvider == null) {
      throw new AssertionError();
    }
    this.commonActionsProvider = commonActionsProvider;
  }
  
  /**
   * Only public way to build the injector; the argument order must match the constructor's.
   */
  public static dagger.MembersInjector<TeamInviteHelper> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ConfigManager> configProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<CommonActions> commonActionsProvider) {
    return new TeamInviteHelperMembersInjector(applicationProvider, configProvider, sessionProvider, commonActionsProvider);
  }
}
