/*
 * Pairs a fixed refresh interval in seconds with the epoch second at which the timer was created;
 * ABANDON carries zero seconds.
 */
package com.yahoo.android.yconfig.internal;

/**
 * Records an expiry policy together with the time it was set.
 */
public final class ExpiryTimer {

  public enum ExpiryPolicy {
    TEN_SEC(10),
    THIRTY_SEC(30),
    THREE_MIN(180),
    THIRTY_MIN(1800),
    ABANDON(0);
    public int seconds;

    ExpiryPolicy(int seconds) {
      this.seconds = seconds;
    }
  }

  public final ExpiryPolicy policy;
  public int timestamp;

  public ExpiryTimer(ExpiryPolicy policy) {
    this.policy = policy;
    timestamp = currentTimeSeconds();
  }


  public static int currentTimeSeconds() {
    long time = System.currentTimeMillis() / 1000;
    // Epoch seconds narrowed to int.
    return (int) time;
  }

}
