/*
 * Wraps a Runnable so that its optional keep-alive token is released once the wrapped task
 * finishes.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.utils.KeepAliveService;

final class KeepAliveRunnable implements Runnable {
  @Override
  public final void run() {
    try {
      runnable.run();
    } finally {
      // A null token means no keep-alive was acquired.
      if (keepAlive != null) {
        keepAlive.close();
      }
    }
  }

  KeepAliveRunnable(Runnable runnable, KeepAliveService.KeepAliveToken keepAlive) {
    this.runnable = runnable;
    this.keepAlive = keepAlive;
  }

  private final Runnable runnable;
  private final KeepAliveService.KeepAliveToken keepAlive;
}
