package com.yahoo.iris.sdk;

import android.os.Handler;

import com.yahoo.iris.sdk.account.AccountController;
import com.yahoo.iris.sdk.settings.SettingsEventsModule;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Injects eight providers into IrisApplicationBase through a.a.b_2.b; the names differ between
 * provider and target.
 */
public final class ApplicationMembersInjector implements a.b_2<IrisApplicationBase> {
  private final javax.a.a_2<AccountController> accountProvider;
  private final javax.a.a_2<ThreadUtils> dataProvider;
  private final javax.a.a_2<Handler> handlerProvider;
  private final javax.a.a_2<GlobalPreferences> utilsProvider;
  private final javax.a.a_2<MediaUtils> preferencesProvider;
  private final javax.a.a_2<TelemetryUtils> telemetryProvider;
  private final javax.a.a_2<PermissionsUtils> permissionsProvider;
  private final javax.a.a_2<SettingsEventsModule> settingsProvider;

  @Override
  public final void a(IrisApplicationBase arg)
  {

    // A null target throws before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else
    {
      arg.accountProvider = a.a.b_2.b(this.accountProvider);
      arg.userSettingsProvider = a.a.b_2.b(this.dataProvider);
      arg.mainHandlerProvider = a.a.b_2.b(this.handlerProvider);
      arg.threadingProvider = a.a.b_2.b(this.utilsProvider);
      arg.networkProvider = a.a.b_2.b(this.preferencesProvider);
      arg.telemetryUtilsProvider = a.a.b_2.b(this.telemetryProvider);
      arg.permissionsUtilsProvider = a.a.b_2.b(this.permissionsProvider);
      arg.settingsProvider = a.a.b_2.b(this.settingsProvider);
    }
  }

  /**
   * The only way to build this injector, because the constructor is private.
   */
  public static a.b_2<IrisApplicationBase> create(javax.a.a_2<AccountController> accountProvider, javax.a.a_2<ThreadUtils> dataProvider, javax.a.a_2<Handler> handlerProvider, javax.a.a_2<GlobalPreferences> utilsProvider,
      javax.a.a_2<MediaUtils> preferencesProvider, javax.a.a_2<TelemetryUtils> telemetryProvider,
      javax.a.a_2<PermissionsUtils> permissionsProvider, javax.a.a_2<SettingsEventsModule> settingsProvider)
  {

    return new ApplicationMembersInjector(accountProvider, dataProvider, handlerProvider, utilsProvider, preferencesProvider, telemetryProvider, permissionsProvider, settingsProvider);
  }

  private ApplicationMembersInjector(javax.a.a_2<AccountController> accountProvider,
      javax.a.a_2<ThreadUtils> dataProvider,
      javax.a.a_2<Handler> handlerProvider,
      javax.a.a_2<GlobalPreferences> utilsProvider,
      javax.a.a_2<MediaUtils> preferencesProvider,
      javax.a.a_2<TelemetryUtils> telemetryProvider,
      javax.a.a_2<PermissionsUtils> permissionsProvider,
      javax.a.a_2<SettingsEventsModule> settingsProvider) {

    // These null checks run only when assertions are enabled.
    assert (accountProvider != null);
    this.accountProvider = accountProvider;

    assert (dataProvider != null);
    this.dataProvider = dataProvider;

    assert (handlerProvider != null);
    this.handlerProvider = handlerProvider;

    assert (utilsProvider != null);
    this.utilsProvider = utilsProvider;

    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;

    assert (telemetryProvider != null);
    this.telemetryProvider = telemetryProvider;

    assert (permissionsProvider != null);
    this.permissionsProvider = permissionsProvider;

    assert (settingsProvider != null);
    this.settingsProvider = settingsProvider;
  }
}
