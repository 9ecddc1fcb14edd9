package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.YConfigError;

/**
 * Callbacks reporting the success, failure and end of a config fetch.
 */
public interface ConfigCallback {
  void onFetchSuccess();

  void onFetchError(YConfigError error);

  void onFetchFinished();
}
