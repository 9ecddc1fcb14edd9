/*
 * Stores values in a string-keyed map through typed keys, so put and get return the key's type
 * without a cast at the call site.
 */
package com.yahoo.mobile.client.android.snoopy.util;

import java.util.HashMap;
import java.util.Map;

/*
   Holds values addressed by typed keys.
 */
public class Attributes {
  public final Map<String, Object> values;

  public static final class Key<T> {
    public final String name;

    private Key(String _name) {
      name = _name;
    }

    public static <T> Key<T> of(String name) {
      return new Key(name);
    }
  }

  public Attributes() {
    values = new HashMap<>();
  }

  public <T> T put(Key<T> key, T value) {
    return (T) values.put(key.name, value);
  }

  public final <T> T get(Key<T> key) {
    // The cast is unchecked. Two keys with the same name but different types share one slot, and
    // the caller may then get a ClassCastException.
    return (T) values.get(key.name);
  }
}
