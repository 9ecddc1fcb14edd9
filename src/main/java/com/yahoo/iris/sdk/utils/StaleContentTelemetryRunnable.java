/*
 * When run, posts a new StaleContentShownEvent on the event bus that it gets from the
 * TelemetryUtils state source provider.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class StaleContentTelemetryRunnable implements Runnable {
  @Override
  public final void run() {
    // The bus is looked up each time the task runs.
    final EventBus2 eventBus = this.telemetryUtils.stateSourceProvider.get();
    TelemetryUtils.StaleContentShownEvent event = new TelemetryUtils.StaleContentShownEvent();
    eventBus.post(event);
  }

  StaleContentTelemetryRunnable(TelemetryUtils telemetryUtils) {
    this.telemetryUtils = telemetryUtils;
  }

  private final TelemetryUtils telemetryUtils;
}
