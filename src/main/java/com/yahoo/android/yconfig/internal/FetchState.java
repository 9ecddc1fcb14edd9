/*
 * Mutable holder grouping a fetcher, its expiry timer, callback, timestamp and refresh flag.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.internal.fetcher.ConfigFetcher;

public class FetchState {
  public ConfigFetcher experiment;
  public ExpiryTimer timer;
  public ConfigCallback listener;
  public long timestamp;
  public boolean needsRefresh;

  public FetchState() {
  }
}
