/*
 * Static helpers that read the current process name from /proc, copy a map into EventParams, log a
 * runtime exception at a level chosen by environment, and cut a string map down to a size limit
 * with preferred keys kept first.
 */
package com.yahoo.mobile.client.android.snoopy.util;

import android.os.Process;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.telemetry.EventParams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
final public class SnoopyUtils {
  
  public static String getProcessName() {
    StringBuilder processName = null;
    String processId = String.valueOf(Process.myPid());
    BufferedReader reader = null;
    try {
      // ISO-8859-1 turns each byte into exactly one char.
      reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + processId
          + "/cmdline"), "iso-8859-1"));
      int c;
      processName = new StringBuilder();
      // Stops at the first NUL byte or at end of file, so only the first cmdline argument is read.
      while ((c = reader.read()) > 0) {
        processName.append((char)c);
      }

    } catch (IOException e) {
      // do nothing
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        // do nothing
      }
    }

    // A failed open leaves processName null, so null is returned; a failed read returns what was
    // read so far.
    return processName != null ? processName.toString() : null;

  }
  
  /**
   * Converts a map of attributes to an EventParams
   * @param attributes Key value pairs
   * @return EventParams map which contains the given attributes, or null if attributes is null
   */
  @SuppressWarnings("unchecked")
  public static EventParams toEventAttributes(Map<String, Object> attributes) {
    EventParams eventAttributes = null;
    if (attributes != null) {
      eventAttributes = new EventParams();
      for (Map.Entry<String, Object> entry : attributes.entrySet()) {
        Object value = entry.getValue();
        eventAttributes.put(entry.getKey(), value);
      }
    }
    return eventAttributes;
  }
  
  public static void logException(RuntimeException exception, SnoopyTracker.Environment environment) {
    
    // DEVELOPMENT logs at debug level, and any other environment logs at warning level.
    if(environment==SnoopyTracker.Environment.DEVELOPMENT) {
      Log.debugWithThrowable("$NPYUtils", exception.getMessage(), exception);
    }
    else {
      Log.warnWithThrowable("$NPYUtils", exception.getMessage(), exception);
    }
  }
  
  public static Map<String, String> trimMap(final Map<String, String> map, final List<String> order, int maxSize) {
    int remaining = maxSize;
    // A map already within maxSize is returned as the same instance, not a copy.
    if(map.size()>remaining) {
      Map<String, String> resultMap = new HashMap<String, String>(); 
      Comparator comp = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
          // Keys listed in order sort by their position. Unlisted keys get Integer.MAX_VALUE and
          // follow in natural string order; for example, keys a, b, c, d with order [c, a] sort as
          // c, a, b, d.
          if(order!=null) {
            int index1 = order.indexOf(o1);
            int index2 = order.indexOf(o2);
            index1 = index1>=0 ? index1 : Integer.MAX_VALUE;
            index2 = index2>=0 ? index2 : Integer.MAX_VALUE;
            if(index1>index2) {
              return 1;
            }
            else if(index1<index2) {
              return -1;
            }
          }
          return o1.compareTo(o2);
        }
      };
      Map<String, String> sortedMap = new TreeMap<String, String>(comp);
      sortedMap.putAll(map);
      // Copies entries in sorted order until maxSize are taken, so with maxSize 2 the example
      // keeps c and a. The result is a HashMap and does not keep the sort order. A maxSize of zero
      // or less still keeps one entry, because the check follows the first put.
      for(Map.Entry<String, String> e : sortedMap.entrySet()) {
        resultMap.put(e.getKey(), e.getValue());
        --remaining;
        if(remaining<=0) {
          break;
        }
      }
      return resultMap;
    }
    else {
      return map;
    }
  }

}
