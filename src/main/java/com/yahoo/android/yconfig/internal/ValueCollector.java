/*
 * Gathers the distinct string values of up to two ConfigValues sets into one snapshot.
 */
package com.yahoo.android.yconfig.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the string values of a primary and a secondary set of config values.
 */
public class ValueCollector {

  public ConfigValues primary;
  public ConfigValues secondary;

  private volatile Set<String> values = new HashSet<String>();

  public final Set<String> getAllValues() {

    Set<String> all = null;

    // The shared set is rebuilt under its own lock on each call and a copy is returned; values
    // repeated across both sources collapse to one.
    synchronized (values) {
      values.clear();
      if (primary != null && primary.stringValues != null) {
        values.addAll(primary.stringValues.values());
      }
      if (secondary != null && secondary.stringValues != null) {
        values.addAll(secondary.stringValues.values());
      }
      all = new HashSet<String>(values);
    }

    return all;
  }

}
