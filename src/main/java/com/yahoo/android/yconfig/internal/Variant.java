package com.yahoo.android.yconfig.internal;

import java.util.HashMap;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * A named variant holding property values keyed by PropertyKey.
 */
public final class Variant {
  HashMap<PropertyKey, Object> properties = new HashMap<PropertyKey, Object>();

  String name;

  public Variant(String variantName) {
    this.name = variantName;
  }

  @Override
  public final String toString() {
    return name;
  }

  /**
   * Produces {name: {domain: {key: value}}}. Only the first domain met is used, so properties from
   * other domains are listed under it.
   */
  public final JSONObject toJson() {
    JSONObject out = new JSONObject();
    JSONObject builder = new JSONObject();

    String realDomain = null;
    try {
      final JSONObject valuesToJSON = new JSONObject();
      for (Entry<PropertyKey, Object> property : properties.entrySet()) {
        String key = property.getKey().key;
        Object value = property.getValue();
        valuesToJSON.put(key, value);
        if (realDomain == null) {
          realDomain =  property.getKey().domain;
        }
      }
      // With no properties realDomain is null. put then throws, and the returned object stays
      // empty.
      builder.put(realDomain, valuesToJSON);
      out.put(this.name, builder);
      return out;
    } catch (Exception e) {
      // do nothing
    }
    return out;
  }
}
