package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Builds GlideDependencies from four providers, taking a fresh value from each on every call.
 */
public final class GlideDependenciesFactory implements dagger.internal.Factory<IrisGlideModule.GlideDependencies> {
  private static final boolean assertionsDisabled;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<EventBus> settingsProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<GlobalPreferences> imageCacheProvider;

  static {
    // Always true, so none of the constructor's null assertions run; null providers fail later
    // when get() is called.
    assertionsDisabled = true;
  }

  private GlideDependenciesFactory(final javax.inject.Provider<Application> applicationProvider,
      final javax.inject.Provider<EventBus> settingsProvider, final javax.inject.Provider<Handler> handlerProvider,
      final javax.inject.Provider<GlobalPreferences> imageCacheProvider) {
    if (!assertionsDisabled && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!assertionsDisabled && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
    if (!assertionsDisabled && handlerProvider == null) {
      throw new AssertionError();
    }
    this.handlerProvider = handlerProvider;
    if (!assertionsDisabled && imageCacheProvider == null) {
      throw new AssertionError();
    }
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public IrisGlideModule.GlideDependencies get() {
    // Argument order must match the GlideDependencies constructor: application, settings, handler,
    // imageCache.
    return new IrisGlideModule.GlideDependencies(
      applicationProvider.get(),
      settingsProvider.get(),
      handlerProvider.get(),
      imageCacheProvider.get());
  }

  public static dagger.internal.Factory<IrisGlideModule.GlideDependencies> create(
      final javax.inject.Provider<Application> applicationProvider,
      final javax.inject.Provider<EventBus> settingsProvider, final javax.inject.Provider<Handler> handlerProvider,
      final javax.inject.Provider<GlobalPreferences> imageCacheProvider) {
    return new GlideDependenciesFactory(applicationProvider, settingsProvider, handlerProvider, imageCacheProvider);
  }
}
