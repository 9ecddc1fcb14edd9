/*
 * Adapts a runner to the StatusCallback interface by forwarding each status it receives to
 * runner.onStatus.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.StatusCallback;

final class RunnerStatusCallback implements StatusCallback {
  @Override
  public final void call(Status status) {
    this.runner.onStatus(status);
  }

  private RunnerStatusCallback(ActionWithCallbackRunner runner) {
    this.runner = runner;
  }

  /**
   * Instances are created only through this factory, because the constructor is private.
   */
  static StatusCallback create(ActionWithCallbackRunner runner) {
    return new RunnerStatusCallback(runner);
  }

  private final ActionWithCallbackRunner runner;
}
