package com.yahoo.iris.sdk.utils;

import android.os.Handler;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Factory that constructs instances of {@code TelemetryUtils}.
 */
public final class TelemetryUtilsProvider implements a.a.c_2 {

  /**
   * Always true, so the assertions never run.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.a.a_2<ReferenceHolder> sessionProvider;
  private final javax.a.a_2<Handler> handlerProvider;
  private final javax.a.a_2<EventBus2> reporterProvider;

  private TelemetryUtilsProvider(
      javax.a.a_2<ReferenceHolder> sessionProvider,
      javax.a.a_2<Handler> handlerProvider,
      javax.a.a_2<EventBus2> reporterProvider) {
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
  public final Object a() {
    // The session is resolved eagerly, while the handler and the event bus are wrapped lazily; a
    // new instance is made on every call.
    return new TelemetryUtils(
        sessionProvider.a(), a.a.b_2.b(handlerProvider), a.a.b_2.b(reporterProvider));
  }

  /**
   * Returns a factory that constructs instances of {@code TelemetryUtils}.
   */
  public static a.a.c_2<TelemetryUtils> create(
      javax.a.a_2<ReferenceHolder> sessionProvider,
      javax.a.a_2<Handler> handlerProvider,
      javax.a.a_2<EventBus2> reporterProvider) {
    return new TelemetryUtilsProvider(sessionProvider, handlerProvider, reporterProvider);
  }
}
