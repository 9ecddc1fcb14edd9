package com.yahoo.iris.sdk;

/**
 * Runnable that records this version as the last launched one in the application's lazily
 * injected preferences.
 */
final class ApplicationStopTask implements Runnable {
  private final IrisApplicationBase application;
  @Override
  public final void run() {
    // Reads globalPreferencesProvider when run, so the application must already be injected.
    application.globalPreferencesProvider.get().resetLastLaunchedVersionCode();
  }

  ApplicationStopTask(IrisApplicationBase application) {
    this.application = application;
  }

}
