/*
 * Turns configuration JSON into experiments, variants and flat property maps. extractField streams
 * the document with JsonReader and pulls one top-level field through the recursive readObject,
 * readArray, readValue and readPrimitive, recording changeIndex when asked. The public parsers
 * walk the resulting nested Map and List tree, pass each domain's values through the
 * ValueTransformer and key the results by PropertyKey. toJsonValue turns such trees back into
 * org.json objects.
 */
package com.yahoo.android.yconfig.internal;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.yahoo.android.yconfig.internal.params.ValueTransformer;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON experiment and feature data
 */
public final class ExperimentParser {

  /**
   * Parses experiment allocations.
   * @param selectionSource Transformer applied to each domain's values.
   * @param json JSON string containing an "experiments" object.
   */
  public final List<Experiment> parseExperiments(ValueTransformer selectionSource, String json) throws IOException {

    List<Experiment> experimentList = new ArrayList<Experiment>();
    // Missing input gives null, whereas a document without an "experiments" field, or with an
    // empty one, gives an empty list.
    if (json == null || json.length() == 0) {
      return null;
    }

    Map<String, Object> jsonObjects = extractField(json, "experiments", null);
    if (jsonObjects == null || jsonObjects.size() == 0) {
      return experimentList;
    }

    for (Entry<String, Object> parent : jsonObjects.entrySet()) {
      String experimentName = parent.getKey();
      Object child = parent.getValue();
      if (child != null) {
        final Map<String, Variant> variants = new HashMap<String, Variant>();
        String assignedVariantName = "";
        Experiment ne = new Experiment();
        if (child instanceof Map<?, ?>) {
          Map<String, Object> childMap = (Map<String, Object>) child;
          // For an object entry this replaces the "" default, so an entry without "assigned" gets
          // a null assigned name, while a non-object entry keeps "" and has no variants.
          assignedVariantName = (String) childMap.get("assigned");
          Object variant = childMap.get("variants");

          if ((variant != null) && (variant instanceof Map<?,?>)) {
            Map<String, Object> variantsList = (Map<String, Object>) variant;

            for (Entry<String, Object> each : variantsList.entrySet()) {
              String var = each.getKey();
              // Every listed variant is parsed and kept, not only the assigned one; its key is
              // both the map key and the Variant name.
              Variant addVariant = parseVariants(selectionSource, var, each.getValue());
              variants.put(var, addVariant);
            }
          }
        }

        ne.name = experimentName;
        ne.variants = variants;
        ne.assigned = assignedVariantName;
        experimentList.add(ne);
      }
    }
    return experimentList;
  }

  /**
   * Each domain's value goes through the transformer and only a Map result contributes, each entry
   * stored under PropertyKey(domain, entryKey); {"ui": {"color": "red"}} gives ui:color = red when
   * the transformer returns the map unchanged.
   */
  static Variant parseVariants(ValueTransformer selectionSource, String name, Object value) {
    Variant v = new Variant(name);
    if ((value != null) && (value instanceof Map<?,?>)) {
      Map<String, Object> o = (Map<String, Object>) value;
      for (Entry<String, Object> each : o.entrySet()) {
        // Domain name is kept in JSONObject key
        String domain = each.getKey();

        // Transform domain value to value.
        Object transformedValue = transformValue(domain, each.getValue(), selectionSource);
        // A null or non-Map transform result leaves that domain out.
        if (transformedValue != null && transformedValue instanceof Map<?, ?>) {
          Map<String, Object> domainObjs = (Map<String,Object>) transformedValue;
          for (Entry<String, Object> domainEach : domainObjs.entrySet()) {
            Object val = domainEach.getValue();
            PropertyKey key = new PropertyKey(domain, domainEach.getKey());
            v.properties.put(key, val);
          }
        }
      }
    }
    return v;
  }

  /**
   * Reads one JSON object into a HashMap, recursing through readValue per member; a null reader
   * yields an empty map, and a repeated member name keeps its last value.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private synchronized Map<String, Object> readObject(JsonReader reader) throws IOException {
    Map<String, Object> map = new HashMap<String, Object>();
    if (reader == null) {
      return map;
    }
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        map.put(name, readValue(reader));
      }
      reader.endObject();
    } catch (UnsupportedEncodingException e) {
      Log.errorWithMessageAndThrowable("YCONFIG", "Unsupported encoding!", e);
    }

    return map;
  }

  /**
   * Reads one JSON array into an ArrayList in order; on an IOException mid-array the trace is
   * printed and the elements read so far are returned.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private synchronized List<Object> readArray(JsonReader reader) {
    if (reader == null) {
      return null;
    }
    List<Object> values = new ArrayList<Object>();
    try {
      reader.beginArray();
      while (reader.hasNext()) {
        values.add(readValue(reader));
      }
      reader.endArray();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return values;
  }

  /**
   * Dispatches on the next token: arrays and objects recurse, everything else goes to
   * readPrimitive; an IOException here yields null.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private Object readValue(JsonReader reader) {
    if (reader == null) {
      return null;
    }
    try {
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        return readArray(reader);
      } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
        return readObject(reader);
      } else {
        return readPrimitive(reader);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Parses the features for the domain and values.
   * @param selectionSource Transformer applied to each domain's values.
   * @param json JSON string containing a "feature" object.
   * @return Feature values stored in JSONObject
   * @throws IOException If the string cannot be read
   * @throws JSONException If there is an error when transforming the data to JSONObject
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public final synchronized JSONObject parseFeatures(ValueTransformer selectionSource, String json) throws IOException, JSONException {

    // Null input and a missing or empty "feature" field both give null.
    if (json == null) {
      return null;
    }
    Map<String, Object> jsonObjects = extractField(json, "feature", null);
    HashMap<String, Object> features = null;
    if (jsonObjects == null || jsonObjects.size() == 0) {
      return null;
    }
    features = new HashMap<String, Object>();

    for (Entry<String, Object> parent : jsonObjects.entrySet()) {

      String name = parent.getKey();
      Object child = parent.getValue();

      if (child != null && child instanceof Map<?,?>) {
        // this is the child object.
        Map<String, Object> tmpMap = (Map<String,Object>) child;
        // Empty and non-object domains are left out of the result.
        if (tmpMap.size() > 0) {
          // transform value by domain.
          Object transformedValue = transformValue(name, tmpMap, selectionSource);

          // if the value is not transformed, transformed value is the actual values in server.
          if (transformedValue != null) {
            features.put(name, transformedValue);
          } else {
            features.put(name, tmpMap);
          }
        }
      }
    }

    // The nested Map and List tree is rebuilt as JSONObject and JSONArray values through
    // toJsonValue.
    return features != null ? (JSONObject) toJsonValue(features) : null;
  }

  private static Object transformValue(String domain, Object value, ValueTransformer selectionSource) {
    return selectionSource.transform(domain, value);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static Object readPrimitive(JsonReader reader) {
    try {
      if (reader.peek() == JsonToken.BOOLEAN) {
        return reader.nextBoolean();
      } else if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      } else if (reader.peek() == JsonToken.NUMBER) {
        // Numbers are read as text and narrowed to the first type that parses: "42" gives Integer,
        // "3000000000" exceeds int and gives Long, "1.5" gives Double, and text none accept is
        // returned as is.
        String value = reader.nextString();
        try {
          return Integer.parseInt(value);
        } catch (NumberFormatException e) {
          try {
            return Long.parseLong(value);
          } catch (NumberFormatException e2) {
            try {
              return Double.parseDouble(value);
            } catch (NumberFormatException e3) {
              return value;
            }
          }
        }
      } else {
        return reader.nextString();
      }

    } catch (IOException e) {
    }
    // Reached only after an IOException, which is swallowed and read as a null value.
    return null;
  }

  /**
   * Converts a value to its JSON form (Map -> JSONObject, Iterable -> JSONArray, numbers and booleans as copies,
   * a JSON null as JSONObject.NULL, anything else as its string).
   * @param value A value read from JSON
   * @return The converted value
   * @throws JSONException
   */
  public static Object toJsonValue(Object value) throws JSONException {
      // A JSON null, kept as a Java null by readPrimitive, becomes JSONObject.NULL so
      // JSONObject.put keeps the entry instead of removing it.
      if (value == null) {
        return JSONObject.NULL;
      } else if (value instanceof Map<?, ?>) {
          JSONObject json = new JSONObject();
          Map<?, ?> map = (Map<?, ?>) value;
          // Keys are stringified and values converted recursively, so nested maps and lists become
          // nested JSONObject and JSONArray values.
          for (Object key : map.keySet()) {
              json.put(key.toString(), toJsonValue(map.get(key)));
          }
          return json;
      } else if (value instanceof Iterable<?>) {
          JSONArray json = new JSONArray();
          for (Object o : ((Iterable<?>) value)) {
              json.put(toJsonValue(o));
          }
          return json;
      } else if (value instanceof Integer) {
        final Integer newInt = new Integer((Integer) value);
        return newInt;
      } else if (value instanceof Double) {
        final Double newDouble = new Double((Double) value);
        return newDouble;
      } else if (value instanceof Long) {
        final Long newLong = new Long((Long) value);
        return newLong;
      } else if (value instanceof Boolean) {
        final Boolean newBoolean = new Boolean((Boolean) value);
        return newBoolean;
      } else {
        // Strings and any other type are reduced to toString().
        return value.toString();
      }
  }

  /* use to extract a field with name, and read the changeIndex if there is one*/
  final Map<String, Object> extractField(String json, String name, StringBuilder sb) throws IOException {
      Map<String, Object> jsonObjects = null;

      // Null or empty input returns null without reading; only top-level members are scanned, and
      // if the name repeats the last match wins.
      if (json != null && json.length() != 0) {
        InputStream stream = new ByteArrayInputStream(
                json.getBytes(Charset.forName("UTF-8")));
        JsonReader reader = new JsonReader(
                new InputStreamReader(stream));
        reader.beginObject();
      while (reader.hasNext()) {
        String nmText = reader.nextName();
        // The wanted field is read as an object; "changeIndex" is appended to sb when one is given
        // and skipped otherwise, and every other member is skipped so the reader stays on the next
        // name.
        if (nmText.equals(name)) {
          jsonObjects = readObject(reader);
        } else if (nmText.equals("changeIndex")) {
          if (sb != null) {
            final String indexText = reader.nextString();
            if (indexText != null) {
              sb.append(indexText);
            }
          } else {
            reader.skipValue();
          }
        } else {
          reader.skipValue();
        }
      }
        reader.endObject();
        try {
            stream.close();
        } catch (IOException e) {
            // A close failure is counted and logged but the extracted map is still returned.
            YConfigCore.incrementErrorCount();
                Log.errorWithMessageAndThrowable("YCONFIG", "Error in closing stream when trying to convert json to map", e);
            }
        }
    return jsonObjects;
  }

  public final HashMap<PropertyKey, Object> parseExperimentsAndFeatures(ValueTransformer selectionSource, String json,
      StringBuilder changeIndexBuilder, HashMap<String, String> merged) throws IOException {
    String value = json;

    // Empty input gives null; otherwise the result is a flat, possibly empty, map from domain:key
    // to value.
    if (value == null || value.length() == 0) {
      return null;
    }
    final HashMap<PropertyKey, Object> properties = new HashMap<PropertyKey, Object>();

    // The change index comes only from this pass; the document is scanned a second time for
    // "feature".
    final Map<String, Object> experiments = extractField(value, "experiments", changeIndexBuilder);

    // Features are parsed first; experiment values override them.
    final Map<String, Object> features = extractField(value, "feature", null);


    // Features fill the map first, so experiment variants written later replace any feature value
    // with the same domain and key: feature ui:color = red and a variant with ui:color = blue
    // leave blue.
    if (features != null && features.size() != 0) {
      for (Entry<String, Object> parent : features.entrySet()) {
        String domain = parent.getKey();
        Object child = parent.getValue();

        if (child != null) {
          // this is the child object.
          if (child instanceof Map<?,?>) {
            Map<String, Object> childmap = (Map<String, Object>) child;
            // transform value by domain.
            if (childmap != null && childmap.size() > 0) {
              Object transformedValue = transformValue(domain, childmap, selectionSource);
              if (transformedValue != null && transformedValue instanceof Map<?, ?>) {
                Map<String, Object> domainObjs = (Map<String, Object>) transformedValue;
                for (Entry<String, Object> domainEach : domainObjs.entrySet()) {
                  Object val = domainEach.getValue();
                  PropertyKey key = new PropertyKey(domain, domainEach.getKey());
                  properties.put(key, val);
                }
              }
            }
          }
        }
      }
    }


    // With no experiments only feature values are returned and merged is left untouched.
    if (experiments == null || experiments.size() == 0) {
      return properties;
    }

    for (Entry<String, Object> parent : experiments.entrySet()) {
      Object child = parent.getValue();
      if (child != null && child instanceof Map<?, ?>) {
        Map<String, Object> childMap = (Map<String, Object>) child;
        final Object assignedName = childMap.get("assigned");
        // merged must be non-null whenever an experiment carries "assigned"; it receives
        // experiment name to assigned variant name.
        if (assignedName != null) {
          merged.put(parent.getKey(), (String) assignedName);
        }

        Object assigned = childMap.get("variants");
        if (assigned != null && assigned instanceof Map<?, ?>) {
          final Map<String, Object> variants = (Map<String, Object>) assigned;
          // All variants of each experiment are merged in, not only the assigned one; where two
          // define the same key, whichever the HashMap iterates later wins.
          for (Entry<String,Object> each : variants.entrySet()) {
            Variant variant = parseVariants(selectionSource, each.getKey(),
                each.getValue());
            properties.putAll(variant.properties);
          }
        }
      }
    }

    return properties;
  }

}
