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
   * Produces {name: {domain: {key: value}}}. Each property is listed under its own domain.
   */
  public final JSONObject toJson() {
    JSONObject out = new JSONObject();
    JSONObject builder = new JSONObject();

    String realDomain = null;
    try {
      for (Entry<PropertyKey, Object> property : properties.entrySet()) {
        String key = property.getKey().key;
        Object value = property.getValue();
        String domain = property.getKey().domain;
        JSONObject valuesToJSON = builder.optJSONObject(domain);
        if (valuesToJSON == null) {
          valuesToJSON = new JSONObject();
          builder.put(domain, valuesToJSON);
        }
        valuesToJSON.put(key, value);
        if (realDomain == null) {
          realDomain =  domain;
        }
      }
      // With no properties realDomain is null, and the returned object stays empty.
      if (realDomain == null) {
        return out;
      }
      out.put(this.name, builder);
      return out;
    } catch (Exception e) {
      // do nothing
    }
    return out;
  }
}
