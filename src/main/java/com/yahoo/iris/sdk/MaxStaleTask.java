package com.yahoo.iris.sdk;

/**
 * Posts a {@link IrisSdk.MaxStaleContentTimeExceededEvent} on the SDK's event bus.
 */
final class MaxStaleTask implements Runnable {
  private final IrisSdk sdk;

  @Override
  public final void run() {
    // The event bus is read at run time, so the SDK must be injected before this task runs.
    sdk.eventBusProvider.get().post(new IrisSdk.MaxStaleContentTimeExceededEvent());
  }

  MaxStaleTask(IrisSdk sdk) {
    this.sdk = sdk;
  }
}
