package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.YConfigError;

/**
 * Callbacks reporting the start, failure and end of a config fetch.
 */
public interface ConfigCallback {
  void onStart();

  void onError(YConfigError error);

  void onFinish();
}
