/*
 * Builds IrisGlideModule.GlideDependencies from four providers: application, event bus, handler
 * and global preferences. Obtain a factory through create(). The private constructor only stores
 * the providers. Every get() queries all four and constructs a new GlideDependencies, which in
 * turn makes its own CacheVersionSubscriber. Nothing is cached between calls.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

public final class GlideDependenciesFactory implements dagger.internal.Factory<IrisGlideModule.GlideDependencies> {
  private static final boolean assertionsDisabled;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<EventBus> eventBusProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;

  static {
    // Always true, so none of the constructor's null assertions run; null providers fail later
    // when get() is called.
    assertionsDisabled = true;
  }

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs.
   */
  private GlideDependenciesFactory(final javax.inject.Provider<Application> applicationProvider,
      final javax.inject.Provider<EventBus> eventBusProvider, final javax.inject.Provider<Handler> handlerProvider,
      final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider) {
    if (!assertionsDisabled && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!assertionsDisabled && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
    if (!assertionsDisabled && handlerProvider == null) {
      throw new AssertionError();
    }
    this.handlerProvider = handlerProvider;
    if (!assertionsDisabled && globalPreferencesProvider == null) {
      throw new AssertionError();
    }
    this.globalPreferencesProvider = globalPreferencesProvider;
  }

  @Override
  public IrisGlideModule.GlideDependencies get() {
    // Providers are read in the order the GlideDependencies constructor declares its parameters:
    // application, event bus, handler, preferences. Two get() calls yield two separate objects,
    // each with its own subscriber, so callers holding one must keep that one.
    return new IrisGlideModule.GlideDependencies(
      applicationProvider.get(),
      eventBusProvider.get(),
      handlerProvider.get(),
      globalPreferencesProvider.get());
  }

  /**
   * This is the only way to obtain a factory, because the constructor is private. The four
   * providers are kept as given.
   */
  public static dagger.internal.Factory<IrisGlideModule.GlideDependencies> create(
      final javax.inject.Provider<Application> applicationProvider,
      final javax.inject.Provider<EventBus> eventBusProvider, final javax.inject.Provider<Handler> handlerProvider,
      final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider) {
    return new GlideDependenciesFactory(applicationProvider, eventBusProvider, handlerProvider, globalPreferencesProvider);
  }
}
