/*
 * Maps the session state and connection state to a startup state. For example, a session that is
 * OPEN with an IDLE connection gives SUCCESS, and the same session OFFLINE gives FAILED.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Func0;

/**
 * Maps the session and connection state to a startup state.
 */
public final class TelemetryStatusFunc implements Func0 {

  @Override
  public final Object call() {
    switch (session.getState()) {
      case OPENING:
      case OPEN:
        // Connection states not listed here fall through to PENDING below.
        switch (session.getConnectionState()) {
          case OFFLINE:
          case UNAVAILABLE:
            return TelemetryUtils.StartupState.FAILED;
          case IDLE:
            return TelemetryUtils.StartupState.SUCCESS;
        }
        return TelemetryUtils.StartupState.PENDING;
      // Any session state other than OPENING or OPEN counts as a failed startup.
      default:
        return TelemetryUtils.StartupState.FAILED;
    }
  }

  public TelemetryStatusFunc(Session session) {
    this.session = session;
  }

  private final Session session;
}
