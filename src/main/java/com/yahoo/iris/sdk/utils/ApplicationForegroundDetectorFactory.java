/*
 * Dagger factory that builds a new ApplicationForegroundDetector on each get() from three
 * providers given once to create(). On each get the Application and EventBus2 providers are asked
 * for their current values. Each detector gets its own DoubleCheck wrapper around the AppContext
 * provider, so it caches the AppContext it first resolves independently of other detectors.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationForegroundDetectorFactory implements Factory<ApplicationForegroundDetector> {
  private final Provider<Application> applicationProvider;

  private final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventSourceProvider;

  private final Provider<AppContext> appContextProvider;

  private ApplicationForegroundDetectorFactory(
      final Provider<Application> applicationProvider,
      final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventSourceProvider,
      final Provider<AppContext> appContextProvider) {
    // These asserts check the providers only when assertions are enabled. Otherwise a null
    // provider fails later, inside get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert eventSourceProvider != null;
    this.eventSourceProvider = eventSourceProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  public static Factory<ApplicationForegroundDetector> create(
      final Provider<Application> applicationProvider,
      final Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventSourceProvider,
      final Provider<AppContext> appContextProvider) {
    return new ApplicationForegroundDetectorFactory(applicationProvider, eventSourceProvider, appContextProvider);
  }

  @Override
  public final ApplicationForegroundDetector get() {
    // The application and event bus are fetched at once, while the AppContext provider is passed
    // wrapped by DoubleCheck.lazy so it is not fetched here.
    return new ApplicationForegroundDetector(
        applicationProvider.get(),
        eventSourceProvider.get(),
        DoubleCheck.lazy(appContextProvider));
  }
}
