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
 * Injects eight providers into IrisApplicationBase through dagger.internal.DoubleCheck.lazy; the names differ between
 * provider and target.
 */
public final class ApplicationMembersInjector implements dagger.MembersInjector<IrisApplicationBase> {
  private final javax.inject.Provider<AccountController> accountProvider;
  private final javax.inject.Provider<ThreadUtils> dataProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<GlobalPreferences> utilsProvider;
  private final javax.inject.Provider<MediaUtils> preferencesProvider;
  private final javax.inject.Provider<TelemetryUtils> telemetryProvider;
  private final javax.inject.Provider<PermissionsUtils> permissionsProvider;
  private final javax.inject.Provider<SettingsEventsModule> settingsProvider;

  @Override
  public final void injectMembers(IrisApplicationBase arg)
  {

    // A null target throws before any field is written.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else
    {
      arg.accountProvider = dagger.internal.DoubleCheck.lazy(this.accountProvider);
      arg.userSettingsProvider = dagger.internal.DoubleCheck.lazy(this.dataProvider);
      arg.mainHandlerProvider = dagger.internal.DoubleCheck.lazy(this.handlerProvider);
      arg.threadingProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
      arg.networkProvider = dagger.internal.DoubleCheck.lazy(this.preferencesProvider);
      arg.telemetryUtilsProvider = dagger.internal.DoubleCheck.lazy(this.telemetryProvider);
      arg.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(this.permissionsProvider);
      arg.settingsProvider = dagger.internal.DoubleCheck.lazy(this.settingsProvider);
    }
  }

  /**
   * The only way to build this injector, because the constructor is private.
   */
  public static dagger.MembersInjector<IrisApplicationBase> create(javax.inject.Provider<AccountController> accountProvider, javax.inject.Provider<ThreadUtils> dataProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<GlobalPreferences> utilsProvider,
      javax.inject.Provider<MediaUtils> preferencesProvider, javax.inject.Provider<TelemetryUtils> telemetryProvider,
      javax.inject.Provider<PermissionsUtils> permissionsProvider, javax.inject.Provider<SettingsEventsModule> settingsProvider)
  {

    return new ApplicationMembersInjector(accountProvider, dataProvider, handlerProvider, utilsProvider, preferencesProvider, telemetryProvider, permissionsProvider, settingsProvider);
  }

  private ApplicationMembersInjector(javax.inject.Provider<AccountController> accountProvider,
      javax.inject.Provider<ThreadUtils> dataProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<GlobalPreferences> utilsProvider,
      javax.inject.Provider<MediaUtils> preferencesProvider,
      javax.inject.Provider<TelemetryUtils> telemetryProvider,
      javax.inject.Provider<PermissionsUtils> permissionsProvider,
      javax.inject.Provider<SettingsEventsModule> settingsProvider) {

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
