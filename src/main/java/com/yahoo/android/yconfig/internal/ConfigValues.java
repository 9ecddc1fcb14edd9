/*
 * Typed accessors over a map of parsed property values keyed by PropertyKey, kept next to a public
 * map of string values. Each getter looks the key up and coerces the stored object to the
 * requested type. It returns null when the map is null, the key is absent or the value cannot be
 * coerced; the JSON getters convert through ExperimentParser.toJsonValue first.
 */
package com.yahoo.android.yconfig.internal;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigValues {
  private final HashMap<PropertyKey, Object> objectValues;

  public final HashMap<String, String> stringValues;

  private boolean loaded = false;

  public ConfigValues(HashMap<PropertyKey, Object> objectValues, HashMap<String, String> stringValues) {
    this.objectValues = objectValues;
    this.stringValues = stringValues;

  }

  public final Integer getInt(PropertyKey key) {
    if (objectValues == null) {
      return null;
    }
    Object value = objectValues.get(key);
    if (value != null) {
      // Values already stored as Integer come back directly; anything else goes through its string
      // form, so a stored "42" gives 42 while "4.2" or "abc" gives null.
      if (value instanceof Integer) {
        return (Integer) value;
      } else {
        try {
          return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
          return null;
        }
      }
    }
    return null;
  }

  public final Boolean getBoolean(PropertyKey key) {
    if (objectValues == null) {
      return null;
    }
    Object value = objectValues.get(key);
    if (value != null) {
      // Non-Boolean values are read from their string form, where only "true" in any case yields
      // true; "yes" or 1 yield false rather than null.
      if (value instanceof Boolean) {
        return (Boolean) value;
      } else {
        try {
          return Boolean.parseBoolean(value.toString());
        } catch (NumberFormatException e) {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * @return Converts the returned object into a json object
   */
  public final JSONObject getJSONObject(PropertyKey key) {
    if (objectValues == null) {
      return null;
    }
    Object value = objectValues.get(key);
    if (value != null) {
      Object json = null;
      try {
        // A Map converts to a JSONObject and an Iterable to a JSONArray; a conversion failure
        // leaves json null and the method returns null.
        json = ExperimentParser.toJsonValue(value);
      } catch (JSONException e) {
        // Do nothing
      }

      if (json != null) {
        try {
          // A value that converted to anything other than a JSONObject, such as a plain string,
          // fails the cast and yields null.
          return (JSONObject)json;
        } catch (ClassCastException e) {
          return null;
        }
      }
      return null;
    }
    return null;
  }

  /**
   * @return Converts the returned object into a json array
   */
  public final JSONArray getJSONArray(PropertyKey key) {
    if (objectValues == null) {
      return null;
    }
    Object value = objectValues.get(key);
    if (value != null) {
      Object json = null;
      try {
        json = ExperimentParser.toJsonValue(value);
      } catch (JSONException e) {
        // Do nothing
      }

      if (json != null) {
        try {
          return (JSONArray)json;
        } catch (ClassCastException e) {
          return null;
        }
      }
      return null;
    }
    return null;
  }

}
