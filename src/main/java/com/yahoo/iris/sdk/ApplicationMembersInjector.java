/*
 * Keeps eight providers handed to create and, on each injectMembers call, fills the matching
 * IrisApplicationBase fields with dagger Lazy wrappers. No provider is called during injection;
 * each wrapper calls its provider on its first get and returns that same value afterwards. Code
 * that reads these fields, such as ApplicationStopTask reading globalPreferencesProvider, needs
 * injection to have run on that application first, or it meets a null field.
 */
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
  /**
   * Each provider is final and set once in the private constructor, and the same instances serve
   * every application this injector fills.
   */
  private final javax.inject.Provider<AccountController> accountProvider;
  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;
  private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;
  private final javax.inject.Provider<TelemetryUtils> telemetryProvider;
  private final javax.inject.Provider<PermissionsUtils> permissionsProvider;
  private final javax.inject.Provider<SettingsEventsModule> settingsProvider;

  @Override
  public final void injectMembers(IrisApplicationBase arg)
  {

    // A null target is rejected before any field is written, so no application is left half
    // filled.
    if (arg == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else
    {
      // Each field gets a new lazy wrapper, so a second injectMembers call on the same application
      // replaces the wrappers and drops any value they had already cached.
      arg.accountProvider = dagger.internal.DoubleCheck.lazy(this.accountProvider);
      arg.threadUtilsProvider = dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider);
      // From here provider and field names part: the Handler provider fills mainHandlerProvider,
      // the telemetry one fills telemetryUtilsProvider and the permissions one fills
      // permissionsUtilsProvider.
      arg.mainHandlerProvider = dagger.internal.DoubleCheck.lazy(this.handlerProvider);
      arg.globalPreferencesProvider = dagger.internal.DoubleCheck.lazy(this.globalPreferencesProvider);
      arg.mediaUtilsProvider = dagger.internal.DoubleCheck.lazy(this.mediaUtilsProvider);
      arg.telemetryUtilsProvider = dagger.internal.DoubleCheck.lazy(this.telemetryProvider);
      arg.permissionsUtilsProvider = dagger.internal.DoubleCheck.lazy(this.permissionsProvider);
      arg.settingsProvider = dagger.internal.DoubleCheck.lazy(this.settingsProvider);
    }
  }

  /**
   * The only way to build this injector, since the constructor is private; every parameter has a
   * distinct type, so arguments passed in the wrong order fail to compile.
   */
  public static dagger.MembersInjector<IrisApplicationBase> create(javax.inject.Provider<AccountController> accountProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<GlobalPreferences> globalPreferencesProvider,
      javax.inject.Provider<MediaUtils> mediaUtilsProvider, javax.inject.Provider<TelemetryUtils> telemetryProvider,
      javax.inject.Provider<PermissionsUtils> permissionsProvider, javax.inject.Provider<SettingsEventsModule> settingsProvider)
  {

    return new ApplicationMembersInjector(accountProvider, threadUtilsProvider, handlerProvider, globalPreferencesProvider, mediaUtilsProvider, telemetryProvider, permissionsProvider, settingsProvider);
  }

  private ApplicationMembersInjector(javax.inject.Provider<AccountController> accountProvider,
      javax.inject.Provider<ThreadUtils> threadUtilsProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<GlobalPreferences> globalPreferencesProvider,
      javax.inject.Provider<MediaUtils> mediaUtilsProvider,
      javax.inject.Provider<TelemetryUtils> telemetryProvider,
      javax.inject.Provider<PermissionsUtils> permissionsProvider,
      javax.inject.Provider<SettingsEventsModule> settingsProvider) {

    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as given and nothing here rejects it.
    assert (accountProvider != null);
    this.accountProvider = accountProvider;

    assert (threadUtilsProvider != null);
    this.threadUtilsProvider = threadUtilsProvider;

    assert (handlerProvider != null);
    this.handlerProvider = handlerProvider;

    assert (globalPreferencesProvider != null);
    this.globalPreferencesProvider = globalPreferencesProvider;

    assert (mediaUtilsProvider != null);
    this.mediaUtilsProvider = mediaUtilsProvider;

    assert (telemetryProvider != null);
    this.telemetryProvider = telemetryProvider;

    assert (permissionsProvider != null);
    this.permissionsProvider = permissionsProvider;

    assert (settingsProvider != null);
    this.settingsProvider = settingsProvider;
  }
}
