/*
 * Shared factory instance that hands out a newly constructed ConnectivityMonitor on every get()
 * call instead of caching one.
 */
package com.yahoo.iris.sdk.utils;

public final class ConnectivityMonitorFactory implements dagger.internal.Factory {
  private static final ConnectivityMonitorFactory INSTANCE = new ConnectivityMonitorFactory();

  @Override
  public final Object get() {
    return new ConnectivityMonitor();
  }

  public static dagger.internal.Factory<ConnectivityMonitor> getProvider() {
    return INSTANCE;
  }
}
