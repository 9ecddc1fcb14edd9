package com.yahoo.iris.sdk;

/**
 * Runnable that calls {@code stop()} on the application's lazily injected helper.
 */
final class ApplicationStopTask implements Runnable {
  private final IrisApplicationBase application;
  @Override
  public final void run() {
    // Reads threadingProvider when run, so the application must already be injected.
    application.threadingProvider.get().stop();
  }

  ApplicationStopTask(IrisApplicationBase application) {
    this.application = application;
  }

}
