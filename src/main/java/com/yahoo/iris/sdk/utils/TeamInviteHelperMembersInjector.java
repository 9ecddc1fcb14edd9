package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.config.ConfigManager;

/**
 * Fills the four provider fields of a TeamInviteHelper; none of them is resolved at injection
 * time.
 */
public final class TeamInviteHelperMembersInjector implements a.b_2 {
  private static final boolean assertionsOff;
  
  static {
    // Always true, so the constructor assertions never fire and null providers are kept as given.
    assertionsOff = true;
  }
  
  private final javax.a.a_2<Application> applicationProvider;
  
  private final javax.a.a_2<ConfigManager> configProvider;
  
  private final javax.a.a_2<Session> sessionProvider;
  
  private final javax.a.a_2<CommonActions> commonActionsProvider;
  
  @Override
  public final void a(Object instance) {
    // A null target is rejected with an NPE before the cast.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Any object that is not a TeamInviteHelper fails here with a ClassCastException.
      TeamInviteHelper helper = (TeamInviteHelper)instance;
      // Each field is stored wrapped rather than resolved, so its value is fetched later, when the
      // helper first uses it.
      helper.applicationProvider = a.a.b_2.b(this.applicationProvider);
      helper.configProvider = a.a.b_2.b(this.configProvider);
      helper.sessionProvider = a.a.b_2.b(this.sessionProvider);
      helper.commonActionsProvider = a.a.b_2.b(this.commonActionsProvider);
      return;
    }
  }
  
  private TeamInviteHelperMembersInjector(javax.a.a_2<Application> applicationProvider, javax.a.a_2<ConfigManager> configProvider, javax.a.a_2<Session> sessionProvider, javax.a.a_2<CommonActions> commonActionsProvider) {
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
  
  public static a.b_2<TeamInviteHelper> create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<ConfigManager> configProvider, javax.a.a_2<Session> sessionProvider, javax.a.a_2<CommonActions> commonActionsProvider) {
    return new TeamInviteHelperMembersInjector(applicationProvider, configProvider, sessionProvider, commonActionsProvider);
  }
}
