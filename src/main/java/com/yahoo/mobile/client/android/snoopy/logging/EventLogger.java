/*
 * Formats events and plain messages as text, appends each one to a shared synchronized list and
 * writes it to the debug log under the YSNLogger tag.
 */
package com.yahoo.mobile.client.android.snoopy.logging;

import com.yahoo.mobile.client.android.snoopy.SnoopyEvent;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a record of logged events and writes them to the log.
 */
@Deprecated
public final class EventLogger {
  
  private static List<String> events = Collections.synchronizedList(new ArrayList<String>());
  
  public static synchronized void log(SnoopyEvent event) {
    StringBuilder logMessage = new StringBuilder();
    logMessage.append("Type: ").append(event.type);
    logMessage.append(", Name: ").append(event.name);
    // Null params print as an empty string rather than as null.
    logMessage.append(", pp: ").append(event.params != null ? event.params.toString() : "");
    logMessage.append(", usergenf:").append(event.userGenerated);
    logMessage.append(", SdkName: ").append(event.appId);
    
    String eventLog = logMessage.toString();
    events.add(eventLog);
    Log.debug("YSNLogger", eventLog);
  }
  
  /**
   * This method is not synchronized on the class, but the synchronized list still keeps concurrent
   * adds intact.
   */
  public static void log(String event) {
    events.add(event);
    Log.debug("YSNLogger", event);
  }

}
