package com.yahoo.iris.sdk.utils;

import android.os.Handler;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Factory that constructs instances of {@code TelemetryUtils}.
 */
public final class TelemetryUtilsProvider implements dagger.internal.Factory {

  /**
   * Always true, so the assertions never run.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.inject.Provider<ReferenceHolder> sessionProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<EventBus2> reporterProvider;

  private TelemetryUtilsProvider(
      javax.inject.Provider<ReferenceHolder> sessionProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<EventBus2> reporterProvider) {
    if (!ASSERTIONS_OFF && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!ASSERTIONS_OFF && handlerProvider == null) {
      throw new AssertionError();
    }
    this.handlerProvider = handlerProvider;
    if (!ASSERTIONS_OFF && reporterProvider == null) {
      throw new AssertionError();
    }
    this.reporterProvider = reporterProvider;
  }

  @Override
  public final Object get() {
    // The session is resolved eagerly, while the handler and the event bus are wrapped lazily; a
    // new instance is made on every call.
    return new TelemetryUtils(
        sessionProvider.get(), dagger.internal.DoubleCheck.lazy(handlerProvider), dagger.internal.DoubleCheck.lazy(reporterProvider));
  }

  /**
   * Returns a factory that constructs instances of {@code TelemetryUtils}.
   */
  public static dagger.internal.Factory<TelemetryUtils> create(
      javax.inject.Provider<ReferenceHolder> sessionProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<EventBus2> reporterProvider) {
    return new TelemetryUtilsProvider(sessionProvider, handlerProvider, reporterProvider);
  }
}
