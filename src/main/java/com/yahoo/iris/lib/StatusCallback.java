/*
 * Receives the Status that Session.invokeCallback decodes from a native status code.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public interface StatusCallback {
  void call(Status _status);
}
