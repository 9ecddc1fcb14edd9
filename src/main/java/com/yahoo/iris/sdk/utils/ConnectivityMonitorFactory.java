package com.yahoo.iris.sdk.utils;

/**
 * Stateless factory; each call builds a new ConnectivityMonitor.
 */
public final class ConnectivityMonitorFactory implements a.a.c_2 {
  private static final ConnectivityMonitorFactory INSTANCE = new ConnectivityMonitorFactory();

  @Override
  public final Object a() {
    return new ConnectivityMonitor();
  }

  public static a.a.c_2<ConnectivityMonitor> getProvider() {
    return INSTANCE;
  }
}
