package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public interface StatusCallback {
  void call(Status2 _status);
}
