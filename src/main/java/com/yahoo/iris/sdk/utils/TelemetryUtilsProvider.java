/*
 * Dagger factory that builds a new TelemetryUtils on every get. The reference holder is resolved
 * at once. The handler and event bus providers are wrapped in DoubleCheck.lazy, so each
 * TelemetryUtils resolves them on first use and then keeps them.
 */
package com.yahoo.iris.sdk.utils;

import android.os.Handler;

import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Factory that constructs instances of {@code TelemetryUtils}.
 */
public final class TelemetryUtilsProvider implements dagger.internal.Factory {

  /**
   * Always true, so the three null checks in the constructor never throw.
   */
  private static final boolean ASSERTIONS_OFF;

  static {
    ASSERTIONS_OFF = true;
  }

  private final javax.inject.Provider<ReferenceHolder> referenceHolderProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<EventBus2> eventBusProvider;

  private TelemetryUtilsProvider(
      javax.inject.Provider<ReferenceHolder> referenceHolderProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<EventBus2> eventBusProvider) {
    // The providers are checked and stored in constructor order: reference holder, handler, event
    // bus.
    if (!ASSERTIONS_OFF && referenceHolderProvider == null) {
      throw new AssertionError();
    }
    this.referenceHolderProvider = referenceHolderProvider;
    if (!ASSERTIONS_OFF && handlerProvider == null) {
      throw new AssertionError();
    }
    this.handlerProvider = handlerProvider;
    if (!ASSERTIONS_OFF && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final Object get() {
    // Wrapping happens per get, so two TelemetryUtils instances do not share lazy handles through
    // this factory.
    return new TelemetryUtils(
        referenceHolderProvider.get(), dagger.internal.DoubleCheck.lazy(handlerProvider), dagger.internal.DoubleCheck.lazy(eventBusProvider));
  }

  /**
   * Returns a factory that constructs instances of {@code TelemetryUtils}.
   */
  public static dagger.internal.Factory<TelemetryUtils> create(
      javax.inject.Provider<ReferenceHolder> referenceHolderProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<EventBus2> eventBusProvider) {
    // Each call returns a new factory bound to the three given providers.
    return new TelemetryUtilsProvider(referenceHolderProvider, handlerProvider, eventBusProvider);
  }
}
