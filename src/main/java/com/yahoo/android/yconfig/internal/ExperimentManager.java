/*
 * Owns the in-memory experiment state and applies variant choices to it. The constructor seeds the
 * shared ExperimentCache from an empty experiments document. selectVariants records per-experiment
 * overrides in that cache, hands each choice to IOUtils.persistBucketSelection and then stores the
 * cache's JSON form. getDefaultBucketSelection and mergeBucketSelections build
 * experiment-to-variant selection objects of the shape selectVariants reads.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;

import com.yahoo.android.yconfig.Environment;
import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.android.yconfig.internal.params.ValueTransformer;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the live experiment data: defaults, selected variants, etc.
 */
public final class ExperimentManager {

  Environment yConfig;
  Context context;

  ExperimentCache cache;
  ConfigMeta experimentConfig;
  List<ExperimentObserver> observers;

  ValueTransformer selectionSource;
  String defaultBucket;

  public ExperimentManager(Context appContext,
      ConfigMeta meta, Environment yConfig,
      List<ExperimentObserver> observers,
      ExperimentCache cache, ValueTransformer selectionSource) {

    super();

    this.yConfig = yConfig;
    this.context = appContext;
    this.experimentConfig = meta;
    this.observers = observers;
    this.selectionSource = selectionSource;

    ExperimentParser expParser = new ExperimentParser();

    // Load the initial (empty) experiments data
    Collection<Experiment> data = loadExperiments(expParser);

    // Replacing rather than merging drops whatever the passed cache held; if loading failed, data
    // is null and the cache is just cleared.
    this.cache = cache;
    this.cache.replaceExperiments(data);
  }

  public final void selectVariants(JSONObject selection) {
    // Holding the cache lock across the loop keeps each lookup and override update consistent; the
    // inner block on the same monitor simply re-enters it.
    synchronized (cache) {
      if (selection != null) {
        Iterator<String> nameItr = selection.keys();
        while (nameItr.hasNext()) {
          String name = nameItr.next();
          final Experiment expToUpde = cache.getExperiments().get(name);
          // Names not present in the cache are ignored, so only experiments already loaded can be
          // overridden.
          if(expToUpde != null) {
            name = expToUpde.name;
            String value = selection.optString(expToUpde.name);
            if (experimentConfig.debugLogging) {
              Log.debug("YCONFIG", "selectVariant:" + name + ":" + value);
            }

            // Present the experiment/variant selection in cache
            synchronized (cache) {
              Experiment e = cache.getExperiments().get(name);
              if (value != null) {
                // Choosing the assigned variant clears the override: with assigned "A", a value
                // "B" sets overridden to "B", and a later "A" resets it to null.
                if (value.equals(e.assigned)) {
                  // if selecting assigned variant, clear the override
                  e.overridden = null;
                }
                else {
                  e.overridden = value;
                }
              }
              else if (value == null) {
                if (e.assigned == null) {
                  e.overridden = null;
                }
                else {
                  e.overridden = "___none___";
                }
              }
            }


            IOUtils.persistBucketSelection(name, value);
          }
        }
      }
    }
    // Runs once after all selections in this call, so the stored "optin" response includes every
    // override applied here.
    IOUtils.storeExpResponse(cache.toJson(), "optin");
  }

  /**
   * Parses the assigned variants of a default bucket string into a single JSONObject
   * @param baseDefault Default bucket list in the string format
   * @return JSONObject that maps experiment names to assigned variant names
   */
  public final JSONObject getDefaultBucketSelection(String baseDefault) {
    if (CookieUtils.isEmpty(baseDefault)) {
      return new JSONObject();
    }

    // parse the default bucket string into selection map
    final HashMap<String, String> defaultSelectFromConfig = new HashMap<String, String>();
    // Only the experiment-to-assigned-variant map filled by the parser is kept; the returned
    // property map is discarded, and on a parse failure the entries filled so far are still
    // returned.
    try {
      new ExperimentParser()
          .parseExperimentsAndFeatures(selectionSource, baseDefault, null, defaultSelectFromConfig);
    } catch (Exception e) {
      Log.error("YCONFIG", "Parsing default bucket selection has encountered an exception");
    }
    return new JSONObject(defaultSelectFromConfig);
  }

  /**
   * Merges two bucket selection objects; keys of the second one win
   *
   * @param jsonObject1 first selection, may be null
   * @param jsonObject2 second selection, may be null
   *
   * @return Merged jsonobject
   *
   */
  public static JSONObject mergeBucketSelections(JSONObject jsonObject1,
      JSONObject jsonObject2) {

    // When only one side is present that same object is returned, not a copy.
    if (jsonObject1 == null && jsonObject2 == null) {
      return new JSONObject();
    }
    else if (jsonObject1 == null) {
      return jsonObject2;
    }
    else if (jsonObject2 == null) {
      return jsonObject1;
    }

    JSONObject mergedJSON = new JSONObject();

    Iterator<String> iter1 = jsonObject1.keys();
    Iterator<String> iter2 = jsonObject2.keys();
    try {
      // The first object's keys are written before the second's, so on a shared key the second
      // wins: {"a":"x","b":"y"} merged with {"b":"z"} gives {"a":"x","b":"z"}, every value stored
      // as a string.
      while (iter1.hasNext()) {
        String key1 = iter1.next();
        mergedJSON.put(key1, jsonObject1.optString(key1));
      }
      while(iter2.hasNext()){
        String key2 = iter2.next();
        mergedJSON.put(key2, jsonObject2.optString(key2));
      }

    } catch (JSONException e) {
      com.yahoo.mobile.client.share.logging.Log.debug(
          "YCONFIG","Merging bucket selection has encountered an exception");
    }

    com.yahoo.mobile.client.share.logging.Log.debug(
        "YCONFIG","Final bucket selection is "+mergedJSON);

    return mergedJSON;
  }

  private Collection<Experiment> loadExperiments(ExperimentParser experimentParser) {
    try {
      // An empty experiments object parses to an empty list; a failure returns null, which
      // replaceExperiments also treats as an empty cache.
      String experimentsJSON = "{ \"experiments\" : {} }";
      return experimentParser.parseExperiments(selectionSource, experimentsJSON);
    }
    catch (Exception e) {
      com.yahoo.mobile.client.share.logging.Log.debugWithThrowable("YCONFIG", "Exception ", e);
      return null;
    }
  }

}
