/*
 * Holds the process-wide Yi13nService set by ForwardingStore; getInstance throws
 * IllegalStateException until it is set.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.telemetry.Yi13nService;

public final class YI13nHolder {
  static Yi13nService instance;
  
  public static Yi13nService getInstance() {
    if( instance==null ) {
      throw new IllegalStateException("YI13n is not initialized. Make sure Snoopy is initialized");
    }
    return instance;
  }
}
