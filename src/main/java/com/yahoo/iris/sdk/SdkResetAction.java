package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.function.Action0;

/**
 * Resets the last activity time of the SDK to 0.
 */
final class SdkResetAction implements Action0 {
  private final IrisSdk sdk;

  @Override
  public final void call() {
    // Sets the last activity time to 0L.
    sdk.setLastActivityTime(0L);
  }

  SdkResetAction(IrisSdk sdk) {
    this.sdk = sdk;
  }

}
