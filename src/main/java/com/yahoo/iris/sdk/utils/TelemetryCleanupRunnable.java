/*
 * Closes TelemetryUtils' startup state and telemetry provider, if present, and clears both fields.
 */
package com.yahoo.iris.sdk.utils;

final class TelemetryCleanupRunnable implements Runnable {

  @Override
  public final void run() {
    // Setting the fields to null after closing means a repeated run closes nothing twice.
    if (this.telemetryUtils.startupState != null) {
      this.telemetryUtils.startupState.close();
      this.telemetryUtils.startupState = null;
    }
    if (this.telemetryUtils.telemetryProvider != null) {
      this.telemetryUtils.telemetryProvider.close();
      this.telemetryUtils.telemetryProvider = null;
    }
  }

  TelemetryCleanupRunnable(TelemetryUtils telemetryUtils) {
    this.telemetryUtils = telemetryUtils;
  }

  private final TelemetryUtils telemetryUtils;
}
