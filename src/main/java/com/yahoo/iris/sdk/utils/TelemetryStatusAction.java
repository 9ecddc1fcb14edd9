package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

/**
 * Once startup is no longer pending, logs fresh content after a stale start on success, clears
 * the stale flag and schedules the cleanup on the main handler.
 */
public final class TelemetryStatusAction implements Action1 {
  @Override
  public final void call(Object o) {
    final TelemetryUtils.StartupState status = (TelemetryUtils.StartupState) o;
    // A pending status is ignored, so only a final result triggers any of the steps below.
    if (status != TelemetryUtils.StartupState.PENDING) {
      if (status == TelemetryUtils.StartupState.SUCCESS && telemetryUtils.stale) {
        telemetryUtils.logColdStart(com.valvatec.events.AnalyticsConstants.ColdStartType.FRESH_CONTENT);
        telemetryUtils.setStale(false);
      }
      // Stale is cleared for every final result, not only for success.
      telemetryUtils.setStale(false);
      // Cleanup is posted instead of run inline, so the subscription is not closed from inside its
      // own callback.
      telemetryUtils.mainHandlerProvider.get().post(new TelemetryCleanupRunnable(telemetryUtils));
    }
  }

  public TelemetryStatusAction(TelemetryUtils telemetryUtils) {
    this.telemetryUtils = telemetryUtils;
  }

  private final TelemetryUtils telemetryUtils;
}
