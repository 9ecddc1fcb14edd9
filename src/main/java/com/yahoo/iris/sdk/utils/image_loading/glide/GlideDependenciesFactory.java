package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Builds GlideDependencies from four providers, taking a fresh value from each on every call.
 */
public final class GlideDependenciesFactory implements a.a.c_2<IrisGlideModule.GlideDependencies> {
  private static final boolean assertionsDisabled;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<EventBus> settingsProvider;
  private final javax.a.a_2<Handler> handlerProvider;
  private final javax.a.a_2<GlobalPreferences> imageCacheProvider;

  static {
    // Always true, so none of the constructor's null assertions run; null providers fail later
    // when a() is called.
    assertionsDisabled = true;
  }

  private GlideDependenciesFactory(final javax.a.a_2<Application> applicationProvider,
      final javax.a.a_2<EventBus> settingsProvider, final javax.a.a_2<Handler> handlerProvider,
      final javax.a.a_2<GlobalPreferences> imageCacheProvider) {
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
  public IrisGlideModule.GlideDependencies a() {
    // Argument order must match the GlideDependencies constructor: application, settings, handler,
    // imageCache.
    return new IrisGlideModule.GlideDependencies(
      applicationProvider.a(),
      settingsProvider.a(),
      handlerProvider.a(),
      imageCacheProvider.a());
  }

  public static a.a.c_2<IrisGlideModule.GlideDependencies> create(
      final javax.a.a_2<Application> applicationProvider,
      final javax.a.a_2<EventBus> settingsProvider, final javax.a.a_2<Handler> handlerProvider,
      final javax.a.a_2<GlobalPreferences> imageCacheProvider) {
    return new GlideDependenciesFactory(applicationProvider, settingsProvider, handlerProvider, imageCacheProvider);
  }
}
